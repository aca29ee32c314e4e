/*
 * Wraps one int id read from JSON, which defaults to 0 when the "id" key is absent.
 */
package com.allefen.QDay.core.Response.LeaderBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

public class getSpecialList {

    @JsonProperty("id")
    int id;

    public int getId() {
        return id;
    }
}
