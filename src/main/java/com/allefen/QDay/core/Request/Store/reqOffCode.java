/*
 * Request body pairing a code with a shop id, both kept as strings and sent as "code" and
 * "shopId".
 */
package com.allefen.QDay.core.Request.Store;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqOffCode {
    @JsonProperty("code")
    String code;
    @JsonProperty("shopId")
    String shopId;

    public reqOffCode(String code, String shopId) {
        this.code = code;
        this.shopId = shopId;
    }
}
