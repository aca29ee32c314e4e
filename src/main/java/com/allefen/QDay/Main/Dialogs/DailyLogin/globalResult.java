/*
 * Reply of the gift claim. Jackson maps the loginData, properties, success and status keys onto
 * private fields, which only the getters expose. RelDailyLogin's success callback reads none of
 * these values.
 */
package com.allefen.QDay.Main.Dialogs.DailyLogin;

import com.allefen.QDay.core.Response.Login.LoginData;
import com.allefen.QDay.core.Response.Login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class globalResult {
    @JsonProperty("loginData")
    private LoginData loginData;

    @JsonProperty("properties")
    private Properties properties;

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("status")
    private int status;

    public LoginData getLoginData() {
        return loginData;
    }

    public Properties getProperties() {
        return properties;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

}
