/*
 * Holds a purchase reply in which success arrives as a String rather than a boolean, alongside a
 * url String.
 */
package com.allefen.QDay.core.Response.Shop;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqBuyResult {

    @JsonProperty("success")
    private String success;
    @JsonProperty("url")
    private String url;

    public String getSuccess() {
        return success;
    }

    public String getUrl(){
        return url;
    }
}
