/*
 * Holds the reply's success flag and message. Both fields are package-private but bound by their
 * annotations, and a missing message stays null.
 */
package com.allefen.QDay.core.Response.achivment;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SuccessPostID {

    @JsonProperty("success")
    boolean success;

    @JsonProperty("message")
    String message;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

}
