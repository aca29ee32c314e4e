/*
 * Response combining a success flag, an int value, a Properties block, a nested DailyCoin, a type
 * string and a LoginData block, each set by Jackson from its key.
 */
package com.allefen.QDay.core.Response;

import com.allefen.QDay.core.Response.Login.LoginData;
import com.allefen.QDay.core.Response.Login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class getDailyCoin {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("value")
    private int value;
    @JsonProperty("properties")
    private Properties properties;
    /**
     * The nested "sec" int is read through DailyCoin.getSec, so reaching it takes two getters plus
     * a null check when "dailyCoin" is absent.
     */
    @JsonProperty("dailyCoin")
    private DailyCoin dailyCoin;
    @JsonProperty("type")
    private String type;
    @JsonProperty("loginData")
    private LoginData loginData;

    public boolean isSuccess() {
        return success;
    }

    public int getValue() {
        return value;
    }

    public Properties getProperties() {
        return properties;
    }

    public DailyCoin getDailyCoin() {
        return dailyCoin;
    }

    public String getType() {
        return type;
    }

    public LoginData getLoginData() {
        return loginData;
    }
}
