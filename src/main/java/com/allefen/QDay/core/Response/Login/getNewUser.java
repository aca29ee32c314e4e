/*
 * Reply pairing a token with the LoginData found under the data key; Jackson fills both and
 * callers only read them.
 */
package com.allefen.QDay.core.Response.Login;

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
