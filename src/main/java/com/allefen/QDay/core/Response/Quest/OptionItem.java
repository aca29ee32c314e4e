/*
 * Jackson target for one answer choice in GetQuestResult's options list: display text, a long id
 * and an int isTrue.
 */
package com.allefen.QDay.core.Response.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OptionItem {
    @JsonProperty("text")
    private String text;
    @JsonProperty("id")
    private long id;
    @JsonProperty("isTrue")
    private int isTrue;

    public String getText() {
        return text;
    }

    /**
     * Returns the same id field as getId.
     */
    public long isId() {
        return id;
    }

    public long getId() {
        return id;
    }

    public int getIsTrue() {
        return isTrue;
    }
}
