/*
 * Carries a dialog's appearance settings as plain strings read from JSON: text, a button value and
 * its label, a start and an end background value, and a URL.
 */
package com.allefen.QDay.core.Response.Dialog;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DialogResultStyle {

    @JsonProperty("text")
    private String text;
    @JsonProperty("btn")
    private String btn;
    @JsonProperty("btnText")
    private String btnText;
    /**
     * Start and end are two separate strings, and neither is parsed or checked here, so a
     * malformed value passes through unchanged.
     */
    @JsonProperty("backgroundStart")
    private String backgroundStart;
    @JsonProperty("backgroundEnd")
    private String backgroundEnd;
    @JsonProperty("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public String getBtn() {
        return btn;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBackgroundEnd() {
        return backgroundEnd;
    }

    public String getBackgroundStart() {
        return backgroundStart;
    }
}
