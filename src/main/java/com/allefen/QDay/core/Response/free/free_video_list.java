/*
 * Read-only Jackson binding for one entry of the "list" array, with integer keys "orderr", "val"
 * and "used" and a string "type".
 */
package com.allefen.QDay.core.Response.free;

import com.fasterxml.jackson.annotation.JsonProperty;

public class free_video_list {

    /**
     * Missing integer keys deserialize as 0 because these fields are primitives, while a missing
     * "type" stays null.
     */
    @JsonProperty("orderr")
    private int orderr;

    @JsonProperty("val")
    private int val;

    @JsonProperty("used")
    private int used;

    @JsonProperty("type")
    private String type;

    public int getOrderr(){
        return orderr;
    }
    public int getVal() {
        return val;
    }

    public int getUsed() {
        return used;
    }

    public String getType() {
        return type;
    }




}
