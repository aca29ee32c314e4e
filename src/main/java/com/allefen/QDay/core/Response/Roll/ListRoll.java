/*
 * One entry of a roll list: an int id, the int deg, and a value and a type kept as strings, all
 * read from the named JSON keys.
 */
package com.allefen.QDay.core.Response.Roll;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ListRoll {
    @JsonProperty("id")
    private int id;
    @JsonProperty("deg")
    private int deg;
    @JsonProperty("value")
    private String value;
    @JsonProperty("type")
    private String type;

    public int getId() {
        return id;
    }

    public int getDeg() {
        return deg;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
