/*
 * Holds a success flag, a LoginData, a DialogResult and a GetQuestResult read from the "data" key.
 * Jackson parses the three nested types with their own annotations, so a change to any of them
 * changes how this reply parses.
 */
package com.allefen.QDay.core.Response.Video;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.allefen.QDay.core.Response.Login.LoginData;
import com.allefen.QDay.core.Response.Quest.GetQuestResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class WatchVideoResult {

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("loginData")
    private LoginData loginData;

    @JsonProperty("dialog")
    private DialogResult dialog;

    @JsonProperty("data")
    private GetQuestResult data;

    public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public DialogResult getDialog() {
        return dialog;
    }

    public GetQuestResult getData() {
        return data;
    }
}
