/*
 * Holds a uid string, a success flag, an optional DialogResult and an isTapsell flag, each read
 * from its annotated key.
 */
package com.allefen.QDay.core.Response.Video;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GetVideoResult {
    @JsonProperty("uid")
    private String uid;

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("dialog")
    private DialogResult dialog;

    /**
     * The annotation pins the key to "isTapsell"; going by bean naming, the isTapsell() getter
     * alone would imply a property called "tapsell".
     */
    @JsonProperty("isTapsell")
    private boolean isTapsell;


    public DialogResult getDialog() {
        return dialog;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUid() {
        return uid;
    }

    public boolean isTapsell() {
        return isTapsell;
    }
}
