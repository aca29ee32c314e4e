/*
 * Request body pairing a session number with a chosen answer id; Jackson writes both private
 * fields under their annotated keys.
 */
package com.allefen.QDay.core.Request.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqCheckAnswer {
    @JsonProperty("session")
    private long session;
    @JsonProperty("answerId")
    private long answerId;

    public ReqCheckAnswer(long session, long answerId) {
        this.session = session;
        this.answerId = answerId;
    }
}
