/*
 * Holds a success flag, a DialogResult, an int id, an int value and a Properties object, each read
 * from its annotated key. Properties is the type defined with the login responses, so changes
 * there reach this class too.
 */
package com.allefen.QDay.core.Response.Wallet;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.allefen.QDay.core.Response.Login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GetMoneyResult {

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("dialog")
    private DialogResult dialog;

    @JsonProperty("id")
    private int id;

    /**
     * A missing id or value key leaves 0, which is indistinguishable from a real zero.
     */
    @JsonProperty("value")
    private int value;

    @JsonProperty("properties")
    private Properties properties;

    public int getValue() {
        return value;
    }

    public int getId() {
        return id;
    }

    public boolean isSuccess() {
        return success;
    }

    public DialogResult getDialog() {
        return dialog;
    }

    public Properties getProperties() {
        return properties;
    }
}
