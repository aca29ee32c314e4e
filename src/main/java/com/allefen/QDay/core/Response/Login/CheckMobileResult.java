/*
 * Answer to a mobile-number check: an int status and a message from JSON. The status reads as 0
 * when its key is absent.
 */
package com.allefen.QDay.core.Response.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CheckMobileResult {
    @JsonProperty("status")
    private int status;
    @JsonProperty("message")
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
