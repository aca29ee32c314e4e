/*
 * Jackson target for one element of UseHelpResult's aud list: a long id paired with an int perc.
 */
package com.allefen.QDay.core.Response.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AudItem {
    @JsonProperty("id")
    private long id;
    @JsonProperty("perc")
    private int perc;

    public long getId() {
        return id;
    }

    public int getPerc() {
        return perc;
    }
}
