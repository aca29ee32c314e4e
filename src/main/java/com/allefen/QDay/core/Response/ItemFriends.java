/*
 * Response with a DialogResult and three strings from the keys refCode, textRef and descRef, set
 * by Jackson and exposed read-only through getters; a missing key leaves its field null.
 */
package com.allefen.QDay.core.Response;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ItemFriends {
    @JsonProperty("dialog")
    private DialogResult dialog;
    @JsonProperty("refCode")
    private String refCode;
    @JsonProperty("textRef")
    private String textRef;
    @JsonProperty("descRef")
    private String descRef;

    public DialogResult getDialog() {
        return dialog;
    }

    public String getRefCode() {
        return refCode;
    }

    public String getTextRef() {
        return textRef;
    }

    public String getDescRef() {
        return descRef;
    }
}
