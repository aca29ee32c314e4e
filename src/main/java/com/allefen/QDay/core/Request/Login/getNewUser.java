/*
 * Response holding a token string and a LoginData object under the key "data"; both stay null when
 * their key is absent.
 */
package com.allefen.QDay.core.Request.Login;

import com.allefen.QDay.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

public class getNewUser {

    @JsonProperty("token")
    private String token;

    @JsonProperty("data")
    private LoginData data;


    public String getToken() {
        return token;
    }

    public LoginData getData() {
        return data;
    }
}
