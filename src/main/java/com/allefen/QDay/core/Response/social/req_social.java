/*
 * Request body that Jackson serializes as one "type" key, fixed at construction.
 */
package com.allefen.QDay.core.Response.social;

import com.fasterxml.jackson.annotation.JsonProperty;

public class req_social {
    @JsonProperty("type")
    private String type;

    public req_social(String type) {
        this.type = type;
    }

}
