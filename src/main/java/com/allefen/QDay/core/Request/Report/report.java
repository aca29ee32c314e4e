/*
 * Request body with a single session number, written under the key "sessionID" rather than
 * "session".
 */
package com.allefen.QDay.core.Request.Report;

import com.fasterxml.jackson.annotation.JsonProperty;

public class report {
    @JsonProperty("sessionID")
    long sessionID;

    public report(long sessionID) {
        this.sessionID = sessionID;
    }
}
