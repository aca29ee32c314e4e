/*
 * Receives a daily-challenge reply: the question list, a success flag, time and qNumber integers,
 * a session ID string and a nested DialogResult. Jackson fills every field from its annotated key,
 * and callers read them through getters only.
 */
package com.allefen.QDay.core.Response.DailyChalenge;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetDailyQuests {
    @JsonProperty("list")
    private List<DailyQuestions> list ;
    @JsonProperty("success")
    private boolean success ;
    @JsonProperty("time")
    private int time ;
    @JsonProperty("sessionID")
    private String sessionID;
    @JsonProperty("qNumber")
    private int qNumber;
    /**
     * Stays null when the JSON has no "dialog" key, so callers must check it before reading its
     * fields.
     */
    @JsonProperty("dialog")
    private DialogResult dialog;

    public DialogResult getDialog() {
        return dialog;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getTime() {
        return time;
    }

    public List<DailyQuestions> getList() {
        return list;
    }

    public String getSessionID() {
        return sessionID;
    }

    public int getqNumber() {
        return qNumber;
    }
}
