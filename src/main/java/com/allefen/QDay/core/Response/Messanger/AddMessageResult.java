/*
 * Carries only the success flag of a sent message; it reads as false when absent.
 */
package com.allefen.QDay.core.Response.Messanger;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AddMessageResult {
    @JsonProperty("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
