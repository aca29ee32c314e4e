/*
 * Request body with one long id, sent under the JSON key "id".
 */
package com.allefen.QDay.core.Request.speedyQuest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqNewSession {
    @JsonProperty("id")
    private long id;

    public reqNewSession(long id) {
        this.id = id;
    }
}
