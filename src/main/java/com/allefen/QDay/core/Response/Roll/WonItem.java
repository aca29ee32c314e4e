/*
 * A won entry: an id, with type and value as strings, read from JSON. It has the same keys as
 * ListRoll except deg.
 */
package com.allefen.QDay.core.Response.Roll;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WonItem {
    @JsonProperty("id")
    private int id;
    @JsonProperty("type")
    private String type;
    @JsonProperty("value")
    private String value;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
