/*
 * Read-only Jackson binding for one question entry, with an int "id", a "title", category name and
 * image strings, and two background colour strings kept as raw text.
 */
package com.allefen.QDay.core.Response.speedy;

import com.fasterxml.jackson.annotation.JsonProperty;

public class questionsItem {

    @JsonProperty("backColor_1")
    private String backColor_1;

    @JsonProperty("catName")
    private String catName;

    /**
     * This is a primitive, so a missing "id" reads as 0 rather than null.
     */
    @JsonProperty("id")
    private int id;

    @JsonProperty("title")
    private String title;

    @JsonProperty("backColor_2")
    private String backColor_2;

    @JsonProperty("catImg")
    private String catImg;

    public String getBackColor_2(){
        return backColor_2;}

    public String getBackColor_1() {
        return backColor_1;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatImg() {
        return catImg;
    }


}
