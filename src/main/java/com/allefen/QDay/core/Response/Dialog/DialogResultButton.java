/*
 * Pairs a button's display text with an action string; each is read from JSON and stays null when
 * its key is absent.
 */
package com.allefen.QDay.core.Response.Dialog;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DialogResultButton {

    @JsonProperty("text")
    private String text;
    @JsonProperty("action")
    private String action;

    public String getText() {
        return text;
    }

    public String getAction() {
        return action;
    }
}
