/*
 * Request body holding only a session number, sent under the JSON key "session".
 */
package com.allefen.QDay.core.Request.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqSendSession {
    @JsonProperty("session")
    private long session;

    public ReqSendSession(long session) {
        this.session = session;
    }
}
