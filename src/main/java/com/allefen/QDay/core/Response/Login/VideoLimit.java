/*
 * Holds lockedSec as read from JSON; it stays 0 when the key is missing.
 */
package com.allefen.QDay.core.Response.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VideoLimit {
    @JsonProperty("lockedSec")
    private int lockedSec;

    public int getLockedSec() {
        return lockedSec;
    }
}
