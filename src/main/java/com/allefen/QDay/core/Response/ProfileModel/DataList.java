/*
 * Jackson target for one entry of modelProfile's data list: a name, an int under _avatar, a
 * refCode string and a nested ModelTextRef.
 */
package com.allefen.QDay.core.Response.ProfileModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataList {

    @JsonProperty("name")
    String name;
    @JsonProperty("_avatar")
    int _avatar;
    @JsonProperty("refCode")
    String refCode;

    public String getName() {
        return name;
    }

    public int get_avatar() {
        return _avatar;
    }

    public String getRefCode() {
        return refCode;
    }

    public ModelTextRef getTextRef() {
        return textRef;
    }

    /**
     * The JSON key txtRef fills the field textRef, which getTextRef returns.
     */
    @JsonProperty("txtRef")
    ModelTextRef textRef;
}
