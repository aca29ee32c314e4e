/*
 * Answer to a submitted code: the success flag, a token and the account data as a nested
 * LoginData, all from JSON. A missing success reads as false.
 */
package com.allefen.QDay.core.Response.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CodeResult {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("token")
    private String token;
    @JsonProperty("data")
    private LoginData data;

    public boolean isSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public LoginData getData() {
        return data;
    }
}
