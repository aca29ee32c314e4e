/*
 * JSON body for a message carrying either an image file or text; each constructor sets one field
 * and leaves the other null.
 */
package com.allefen.QDay.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.File;

public class ReqAddMessage {

    @JsonProperty("image")
    File image;
    @JsonProperty("text")
    String text;

    public ReqAddMessage(File image){
        this.image = image;
    }
    public ReqAddMessage(String text){
        this.text = text;
    }
}
