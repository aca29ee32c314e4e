/*
 * Jackson target for a help reply: a success flag, an int time and a list of AudItem id-and-perc
 * entries under aud.
 */
package com.allefen.QDay.core.Response.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UseHelpResult {
    @JsonProperty("time")
    private int time;

    @JsonProperty("success")
    private boolean success;
    @JsonProperty("aud")
    private List<AudItem> aud;

    public boolean isSuccess() {
        return success;
    }

    public int getTime() {
        return time;
    }

    public List<AudItem> getAud() {
        return aud;
    }
}
