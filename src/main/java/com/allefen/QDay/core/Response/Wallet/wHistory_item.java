/*
 * Holds one entry of getWHistoryResult's list: an int value, a description and a timestamp. The
 * timestamp is kept as a string, so ordering entries by time needs it parsed first.
 */
package com.allefen.QDay.core.Response.Wallet;

import com.fasterxml.jackson.annotation.JsonProperty;

public class wHistory_item {
    @JsonProperty("value")
    private int value;

    @JsonProperty("description")
    private String description;

    @JsonProperty("timestamp")
    private String timestamp;

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
