/*
 * Holds the decoded roll reply: Jackson fills the three annotated private fields from the matching
 * JSON keys, and the getters only read them back.
 */
package com.allefen.QDay.core.Response.Roll;

import com.allefen.QDay.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

public class RollData {

    @JsonProperty("loginData")
    private LoginData loginData;
    @JsonProperty("wonItem")
    private WonItem wonItem;
    /**
     * A missing "success" key leaves this false.
     */
    @JsonProperty("success")
    private boolean success;

    public boolean isSuccess() {
        return this.success;
    }

    public LoginData getLoginData() {
        return this.loginData;
    }

    public WonItem getWonItem() {
        return this.wonItem;
    }


}
