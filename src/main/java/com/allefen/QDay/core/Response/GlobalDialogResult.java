/*
 * Response wrapper whose only content is a DialogResult read from the "dialog" key; it stays null
 * when that key is absent.
 */
package com.allefen.QDay.core.Response;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GlobalDialogResult {
    @JsonProperty("dialog")
    private DialogResult dialog;

    public DialogResult getDialog() {
        return dialog;
    }
}
