/*
 * Describes a retry offer read from JSON: whether it comes with a video, its integer price, and
 * whether it is valid.
 */
package com.allefen.QDay.core.Response.Game;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TryItem {

    @JsonProperty("withVideo")
    private boolean withVideo ;
    @JsonProperty("price")
    private int price ;
    @JsonProperty("isValid")
    private boolean isValid ;

    public boolean isValid() {
        return isValid;
    }

    public boolean isWithVideo() {
        return withVideo;
    }

    public int getPrice() {
        return price;
    }
}
