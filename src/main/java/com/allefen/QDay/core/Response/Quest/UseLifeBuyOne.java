/*
 * Jackson target nested in UseLifeResult under buyOne: a long id, with price and fullPrice kept as
 * strings rather than numbers, so any arithmetic needs parsing first.
 */
package com.allefen.QDay.core.Response.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UseLifeBuyOne {

    @JsonProperty("id")
    private long id;
    @JsonProperty("price")
    private String price;
    @JsonProperty("fullPrice")
    private String fullPrice;

    public long getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getFullPrice() {
        return fullPrice;
    }
}
