/*
 * Jackson target for two help flags, keyed aud and time, nested in GetQuestResult under helps.
 */
package com.allefen.QDay.core.Response.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HelpsItem {
    @JsonProperty("aud")
    private boolean aud;
    @JsonProperty("time")
    private boolean time;

    public boolean isAud() {
        return aud;
    }

    public boolean isTime() {
        return time;
    }
}
