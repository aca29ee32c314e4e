/*
 * Response with only a success flag and a Properties block, set by Jackson from "success" and
 * "properties"; an absent key leaves false or null.
 */
package com.allefen.QDay.core.Response;

import com.allefen.QDay.core.Response.Login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MarketResult {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("properties")
    private Properties properties;

    public boolean isSuccess() {
        return success;
    }

    public Properties getProperties() {
        return properties;
    }
}
