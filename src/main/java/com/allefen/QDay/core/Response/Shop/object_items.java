/*
 * Holds one purchasable shop entry decoded from JSON, with its identity, quantity, price, full
 * price, discount percent, tags and images read back through getters.
 */
package com.allefen.QDay.core.Response.Shop;

import com.fasterxml.jackson.annotation.JsonProperty;

public class object_items {

    @JsonProperty("id")
    private int id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("type")
    private String type;
    @JsonProperty("quantity")
    private int quantity;
    /**
     * price, fullPrice and offPerc are separate int keys, and nothing here derives one from the
     * others: a price of 80 with a fullPrice of 100 does not set offPerc to 20, which keeps
     * whatever value the JSON carried.
     */
    @JsonProperty("price")
    private int price;
    @JsonProperty("fullPrice")
    private int fullPrice;
    @JsonProperty("tagPlace")
    private String tagPlace;
    /**
     * The key is spelled "tagItam" and must stay that way to match the JSON.
     */
    @JsonProperty("tagItam")
    private String tagItam;
    @JsonProperty("bannerUrl")
    private String bannerUrl;
    @JsonProperty("banner_url2")
    private String banner_url2;
    @JsonProperty("icon")
    private String icon;
    @JsonProperty("offPerc")
    private int offPerc;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public int getPrice() {
        return this.price;
    }

    public int getFullPrice() {
        return this.fullPrice;
    }

    public String getTagPlace() {
        return this.tagPlace;
    }

    public String getTagItam() {
        return this.tagItam;
    }

    public String getbanner_url2() {
        return this.banner_url2;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getOffPerc() {
        return this.offPerc;
    }
}
