/*
 * Request body carrying a mobile number, a name and a code, set once by the constructor and read
 * back through getters.
 */
package com.allefen.QDay.core.Response.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqCode {
    @JsonProperty("code")
    private String code;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("name")
    private String name;

    /**
     * The arguments run mobile, name, code, which differs from the field order code, mobile, name.
     */
    public reqCode(String mobile,String name,String code){
        this.mobile = mobile;
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
