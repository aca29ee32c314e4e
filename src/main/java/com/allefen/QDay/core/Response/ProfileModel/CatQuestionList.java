/*
 * Jackson target for one category row: a category number under _cat, counts under cTrue and
 * cFalse, a float perc, an image string and two colour strings. Each value is read back through
 * its own getter, and there are no setters.
 */
package com.allefen.QDay.core.Response.ProfileModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CatQuestionList {
    @JsonProperty("shortName")
    String shortName;
    @JsonProperty("_cat")
    int _cat;
    @JsonProperty("cTrue")
    int cTrue;
    @JsonProperty("image")
    String image;
    @JsonProperty("cFalse")
    int cFalse;
    @JsonProperty("perc")
    float perc;
    /**
     * The JSON keys differ from the field names here: backColor1 fills color1 and backColor2 fills
     * color2. If a server key changes, edit the annotation, not the field.
     */
    @JsonProperty("backColor1")
    String color1;
    @JsonProperty("backColor2")
    String color2;

    public int get_cat() {
        return _cat;
    }

    public float getPerc() {
        return perc;
    }

    public String getShortName() {
        return shortName;
    }

    public String getImage() {
        return image;
    }

    public int getcTrue() {

        return cTrue;
    }

    public int getcFalse() {
        return cFalse;
    }

    public String getColor1() {
        return color1;
    }

    public String getColor2() {
        return color2;
    }
}
