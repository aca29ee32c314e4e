/*
 * Request body holding only a mobile number; with no getter, Jackson writes it from the annotated
 * field.
 */
package com.allefen.QDay.core.Response.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqCheckUser {
    @JsonProperty("mobile")
    private String mobile;

    public reqCheckUser(String mobile){
        this.mobile = mobile;
    }
}
