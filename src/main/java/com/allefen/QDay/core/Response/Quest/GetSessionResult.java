/*
 * Jackson target for a session reply: a success flag, a long session value, a DialogResult under
 * dialog and an int qMax.
 */
package com.allefen.QDay.core.Response.Quest;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GetSessionResult {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("session")
    private long session;
    @JsonProperty("dialog")
    private DialogResult dialog;
    /**
     * GetQuestResult has a qMax field with no JSON key of its own, which can be filled through
     * setqMax.
     */
    @JsonProperty("qMax")
    private int qMax;

    public boolean isSuccess() {
        return success;
    }

    public long getSession() {
        return session;
    }
    public DialogResult getDialog() {
        return dialog;
    }

    public int getqMax() {
        return qMax;
    }
}
