/*
 * Jackson binding for a response whose only mapped key, "dialog", is deserialized into a
 * DialogResult and exposed read-only.
 */
package com.allefen.QDay.core.Response.globalNotification;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NotifDigResult {
    @JsonProperty("dialog")
    private DialogResult dialog;

    public DialogResult getDialog() {
        return dialog;
    }
}
