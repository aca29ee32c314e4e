/*
 * Login request body: mobile, code and name are set once by the constructor and, lacking getters,
 * reach the JSON only through the annotated fields.
 */
package com.allefen.QDay.core.Request.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqLogin {

    @JsonProperty("mobile")
    private String mobile;

    @JsonProperty("code")
    private String code;

    @JsonProperty("name")
    private String name;


    /**
     * Arguments go in the order mobile, code, name; all three are Strings, so swapping them still
     * compiles but puts values under the wrong keys.
     */
    public ReqLogin(String mob , String cod , String nm)
    {
        this.mobile = mob;
        this.code = cod;
        this.name = nm;
    }
}
