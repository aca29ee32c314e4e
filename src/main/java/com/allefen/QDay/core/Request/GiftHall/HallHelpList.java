/*
 * One help entry: a title and a text bound to the JSON keys of the same names, readable only, and
 * null when a key is missing.
 */
package com.allefen.QDay.core.Request.GiftHall;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HallHelpList {

    @JsonProperty("title")
    private String title;
    @JsonProperty("text")
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
