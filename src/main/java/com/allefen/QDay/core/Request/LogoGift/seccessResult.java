/*
 * Holds only a response's "success" flag; a body lacking that key reads as false.
 */
package com.allefen.QDay.core.Request.LogoGift;

import com.fasterxml.jackson.annotation.JsonProperty;

public class seccessResult {

    @JsonProperty("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
