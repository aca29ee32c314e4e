/*
 * Describes a dialog sent by the server: title and message text, ok and cancel buttons as
 * DialogResultButton, and a DialogResultStyle for its look, all filled by Jackson.
 */
package com.allefen.QDay.core.Response.Dialog;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DialogResult {

    @JsonProperty("title")
    private String title;
    @JsonProperty("message")
    private String message;
    @JsonProperty("ok")
    private DialogResultButton ok;
    @JsonProperty("cancel")
    private DialogResultButton cancel;
    @JsonProperty("style")
    private DialogResultStyle style;
    @JsonProperty("id")
    private int id;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public DialogResultButton getOk() {
        return ok;
    }

    public DialogResultButton getCancel() {
        return cancel;
    }

    public DialogResultStyle getStyle() {
        return style;
    }

    /**
     * Converts the int id to text by string concatenation, so id 7 gives "7"; a missing key leaves
     * id at 0, so this returns "0" and never null.
     */
    public String getId (){
        return ""+id;
    }
}
