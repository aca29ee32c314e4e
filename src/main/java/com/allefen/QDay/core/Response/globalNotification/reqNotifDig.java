/*
 * Request body that Jackson serializes as a single "target" key, set once through the constructor.
 */
package com.allefen.QDay.core.Response.globalNotification;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqNotifDig {
    @JsonProperty("target")
    String target;

    public reqNotifDig(String target) {
        this.target = target;
    }
}
