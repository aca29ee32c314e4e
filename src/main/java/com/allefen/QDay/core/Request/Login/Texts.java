/*
 * Holds the login screens' texts as sent by the server, read by Jackson from the JSON keys named
 * in the annotations. There are only getters, so any key missing from the answer stays null.
 */
package com.allefen.QDay.core.Request.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Texts {
    /**
     * When read through Presenter, JSON keys this class lacks are skipped, because its mapper
     * turns off FAIL_ON_UNKNOWN_PROPERTIES.
     */
    @JsonProperty("intro")
    private String intro;
    @JsonProperty("enter_name_type")
    private String enter_name_type;
    @JsonProperty("enter_mobile_type")
    private String enter_mobile_type;
    @JsonProperty("enter_code_type")
    private String enter_code_type;
    @JsonProperty("enter_name_val")
    private String enter_name_val;
    @JsonProperty("enter_mobile_val")
    private String enter_mobile_val;
    @JsonProperty("enter_code_val")
    private String enter_code_val;

    public String getIntro() {
        return intro;
    }

    public String getEnter_name_type() {
        return enter_name_type;
    }

    public String getEnter_mobile_type() {
        return enter_mobile_type;
    }

    public String getEnter_code_type() {
        return enter_code_type;
    }

    public String getEnter_name_val() {
        return enter_name_val;
    }

    public String getEnter_mobile_val() {
        return enter_mobile_val;
    }

    public String getEnter_code_val() {
        return enter_code_val;
    }
}
