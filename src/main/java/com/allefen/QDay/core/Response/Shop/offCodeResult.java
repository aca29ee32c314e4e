/*
 * Answer to a discount-code check: success, an int value and a message from JSON. A missing value
 * or flag reads as 0 or false.
 */
package com.allefen.QDay.core.Response.Shop;

import com.fasterxml.jackson.annotation.JsonProperty;

public class offCodeResult {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("value")
    private int value;
    @JsonProperty("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public int getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}
