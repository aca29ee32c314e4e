/*
 * Holds the "reverse_del" object of the league board reply: a count, a text and an active flag.
 * Each is read from its key and exposed only through a getter.
 */
package com.allefen.QDay.core.Response.SpecialBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

public class point5 {

    @JsonProperty("count")
    private int count;

    @JsonProperty("text")
    private String text;

    @JsonProperty("active")
    private boolean active;


    public boolean isActive() {
        return active;
    }

    public int getCount() {
        return count;
    }

    public String getText() {
        return text;
    }
}
