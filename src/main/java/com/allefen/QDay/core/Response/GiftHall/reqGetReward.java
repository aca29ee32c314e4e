/*
 * Wraps one type string, set by the constructor and written to JSON under the "type" key.
 */
package com.allefen.QDay.core.Response.GiftHall;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqGetReward {

    @JsonProperty("type")
    String type ;

    public reqGetReward(String type) {
        this.type = type;
    }
}
