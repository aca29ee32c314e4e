/*
 * One shop banner as read from JSON, with getters only: ids, name, type, amounts, link, tag and
 * extra text.
 */
package com.allefen.QDay.core.Response.Shop;

import com.fasterxml.jackson.annotation.JsonProperty;

public class banner_item {
    @JsonProperty("id")
    private int id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("type")
    private String type;
    @JsonProperty("quantity")
    private int quantity;
    @JsonProperty("price")
    private int price;
    @JsonProperty("fullPrice")
    private int fullPrice;
    @JsonProperty("url")
    private String url;
    /**
     * The JSON key is spelled tagItam; the annotation must keep that spelling or the value reads
     * as null.
     */
    @JsonProperty("tagItam")
    private String tagItam;
    /**
     * Kept as the int that is sent; nothing here gives its unit, and a missing key reads as 0.
     */
    @JsonProperty("finishTime")
    private int finishTime;
    @JsonProperty("extra")
    private String extra;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getPrice() {
        return price;
    }

    public int getFullPrice() {
        return fullPrice;
    }

    public String getUrl() {
        return url;
    }

    public String getTagItam() {
        return tagItam;
    }

    public int getFinishTime() {
        return finishTime;
    }

    public String getExtra() {
        return extra;
    }
}
