/*
 * Shared response shape with a success flag, a Properties block, a timeout flag, an int time, a
 * string answerID and a LoginData block. Jackson sets each private field from its key. Keys
 * missing from a reply leave the booleans false, the int 0 and the object fields null, so a reply
 * carrying only some keys still maps.
 */
package com.allefen.QDay.core.Response;

import com.allefen.QDay.core.Response.Login.LoginData;
import com.allefen.QDay.core.Response.Login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GlobalResult {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("properties")
    private Properties properties;
    @JsonProperty("timeout")
    private boolean timeout;
    @JsonProperty("time")
    private int time;
    @JsonProperty("answerID")
    private String answerID;
    @JsonProperty("loginData")
    private LoginData loginData;

    public LoginData getLoginData() {
        return loginData;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public int getTime() {
        return time;
    }

    public String getAnswerID() {
        return answerID;
    }

    public Properties getProperties() {
        return properties;
    }
}
