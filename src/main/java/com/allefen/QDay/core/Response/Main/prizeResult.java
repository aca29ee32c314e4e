/*
 * Holds a prize reply read from JSON: a type string with an int value, a seconds count, a success
 * flag and an optional dialog. The fields are only read once Jackson fills them, and absent keys
 * leave value and sec at 0 and success false.
 */
package com.allefen.QDay.core.Response.Main;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class prizeResult {
    @JsonProperty("type")
    private String type;
    @JsonProperty("value")
    private int value;
    @JsonProperty("dialog")
    private DialogResult dialog;
    @JsonProperty("sec")
    private int sec;
    @JsonProperty("success")
    private boolean success;
    public String getType() {
        return type;
    }
    public int getValue() {
        return value;
    }
    public int getSec() {
        return sec;
    }
    public boolean isSuccess() {
        return success;
    }
    public DialogResult getDialog() {
        return dialog;
    }
}
