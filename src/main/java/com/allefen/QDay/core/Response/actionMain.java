/*
 * Read-only payload of nine strings and one int timeLeft, each set by Jackson from its annotated
 * key and returned unchanged by a getter. MainResults reads one of these from its "data" key.
 */
package com.allefen.QDay.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class actionMain {
    @JsonProperty("type")
    private String type;
    @JsonProperty("titleMain")
    private String titleMain;
    @JsonProperty("title")
    private String title;
    /**
     * The key is spelled "descc" and must match the incoming JSON exactly.
     */
    @JsonProperty("descc")
    private String descc;
    @JsonProperty("img")
    private String img;
    @JsonProperty("textAction")
    private String textAction;
    @JsonProperty("action")
    private String action;
    @JsonProperty("finish")
    private String finish;
    @JsonProperty("iconMain")
    private String iconMain;
    /**
     * This is the only numeric field; a reply without "timeLeft" leaves it 0, which cannot be told
     * apart from an explicit zero.
     */
    @JsonProperty("timeLeft")
    private int timeLeft;

    public String getIconMain() {
        return iconMain;
    }

    public String getTitleMain() {
        return titleMain;
    }

    public String getTitle() {
        return title;
    }

    public String getDescc() {
        return descc;
    }

    public String getImg() {
        return img;
    }

    public String getTextAction() {
        return textAction;
    }

    public String getAction() {
        return action;
    }

    public String getType() {
        return type;
    }

    public String getFinish() {
        return finish;
    }

    public int getTimeLeft() {
        return timeLeft;
    }
}
