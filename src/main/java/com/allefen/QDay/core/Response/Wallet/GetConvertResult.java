/*
 * Holds a success flag and a LoginData object read from the "success" and "loginData" keys; with
 * no setters, the values come only from parsing.
 */
package com.allefen.QDay.core.Response.Wallet;

import com.allefen.QDay.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GetConvertResult {

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("loginData")
    private LoginData loginData;

    public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
    }
}
