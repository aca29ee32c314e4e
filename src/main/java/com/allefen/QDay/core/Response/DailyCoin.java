/*
 * Response fragment holding one int, read from the JSON key "sec".
 */
package com.allefen.QDay.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DailyCoin {
    @JsonProperty("sec")
    private int sec;

    public int getSec() {
        return sec;
    }
}
