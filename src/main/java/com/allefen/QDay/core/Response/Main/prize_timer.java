/*
 * Reply that holds only a seconds count; a missing sec key yields 0.
 */
package com.allefen.QDay.core.Response.Main;

import com.fasterxml.jackson.annotation.JsonProperty;

public class prize_timer {
    @JsonProperty("sec")
    private int sec;

    public int getSec() {
        return sec;
    }
}
