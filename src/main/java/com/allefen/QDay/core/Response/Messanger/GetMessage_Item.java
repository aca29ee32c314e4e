/*
 * One message entry. The text, timestamp, answer int and optional button text and action come from
 * JSON, while an Android Uri for an image is set only in code.
 */
package com.allefen.QDay.core.Response.Messanger;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetMessage_Item {
    @JsonProperty("text")
    private String text;
    @JsonProperty("timestamp")
    private String timestamp;
    @JsonProperty("answer")
    private int answer;
    @JsonProperty("btnText")
    private String btnText;
    @JsonProperty("btnAction")
    private String btnAction;
    /**
     * Carries no annotation; the (timestamp, Uri) constructor is the only one that gives it a
     * value, so text items read null here.
     */
    Uri imageUri;

    /**
     * Kept for Jackson, which needs a no-argument constructor to build items from JSON.
     */
    public GetMessage_Item() {
    }

    public GetMessage_Item(String text, String timestamp) {
        this.text = text;
        this.timestamp = timestamp;
        this.imageUri = imageUri;
    }

    public GetMessage_Item(String timestamp, Uri imageUri) {
        this.timestamp = timestamp;
        this.imageUri = imageUri;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnAction() {
        return btnAction;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getText() {
        return text;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getAnswer() {
        return answer;
    }
}
