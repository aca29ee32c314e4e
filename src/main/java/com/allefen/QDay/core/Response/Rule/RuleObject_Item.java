/*
 * One rule with a title and a text from JSON. Both have setters, so the object can also be built
 * or edited in code.
 */
package com.allefen.QDay.core.Response.Rule;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RuleObject_Item {
    @JsonProperty("title")
    private String title;
    @JsonProperty("text")
    private String text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
