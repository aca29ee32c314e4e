/*
 * Response holding a success flag with a DialogResult and a Properties block; Jackson fills them
 * from "success", "dialog" and "properties", and absent keys leave false or null.
 */
package com.allefen.QDay.core.Response;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.allefen.QDay.core.Response.Login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GlobalResultwithSecessAndDialog {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("dialog")
    private DialogResult dialog;
    @JsonProperty("properties")
    private Properties properties;

    public boolean isSuccess() {
        return success;
    }

    public Properties getProperties() {
        return properties;
    }

    public DialogResult getDialog() {
        return dialog;
    }
}
