/*
 * Request body with a session number held as an int and sent under the JSON key "session".
 */
package com.allefen.QDay.core.Request.speedyQuest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqSpeedy {
    @JsonProperty("session")
    int session;

    public reqSpeedy(int session) {
        this.session = session;
    }
}
