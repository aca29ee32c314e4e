/*
 * Request body with a single string, sent under the JSON key "type".
 */
package com.allefen.QDay.core.Request.Wallet;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqChange {
    @JsonProperty("type")
    String type;

    public reqChange(String type) {
        this.type = type;
    }
}
