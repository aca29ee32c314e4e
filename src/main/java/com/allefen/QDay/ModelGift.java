/*
 * Jackson fills it from the "success" and "text" keys, and ShowDialogGift hands it to RelGift.
 */
package com.allefen.QDay;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ModelGift {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("text")
    private String text;

    public boolean isSuccess() {
        return success;
    }

    public String getText() {
        return text;
    }
}
