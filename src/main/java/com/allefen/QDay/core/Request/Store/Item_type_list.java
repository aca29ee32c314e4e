/*
 * Carries one store item as the server describes it, filled by Jackson through the annotated keys
 * and only read afterwards. An absent int key stays 0 and an absent string stays null, so a
 * missing price reads the same as a price of 0.
 */
package com.allefen.QDay.core.Request.Store;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Item_type_list {
    /**
     * The annotation fixes each JSON key, so renaming a Java field does not change what is read,
     * while changing the annotation does.
     */
    @JsonProperty("id")
    private int id;
    @JsonProperty("type")
    private String type;
    @JsonProperty("name")
    private String name;
    @JsonProperty("quantity")
    private int quantity;
    @JsonProperty("price")
    private int price;
    @JsonProperty("fullPrice")
    private int fullPrice;
    @JsonProperty("giftVal")
    private int giftVal;
    @JsonProperty("icon")
    private String icon;
    @JsonProperty("shopIcon")
    private String shopIcon;
    @JsonProperty("shopText")
    private String shopText;
    /**
     * The key is banner_url2 exactly; a server sending another spelling leaves this null.
     */
    @JsonProperty("banner_url2")
    private String banner_url2;
    @JsonProperty("hallName")
    private String hallName;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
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

    public int getGiftVal() {
        return giftVal;
    }

    public String getIcon() {
        return icon;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public String getShopText() {
        return shopText;
    }

    public String getBanner_url2() {
        return banner_url2;
    }

    public String getHallName() {
        return hallName;
    }
}
