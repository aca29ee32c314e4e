/*
 * Describes one shop item as parsed from JSON: id, name, type with a description, quantity, price
 * and fullPrice, plus banner and icon strings, all read-only after parsing. GiftHallResult's
 * shopItem field is typed Item_type_list, not this class.
 */
package com.allefen.QDay.core.Request.GiftHall;

import com.fasterxml.jackson.annotation.JsonProperty;

public class gift_shopItem
{
    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("type")
    private String type;

    @JsonProperty("quantity")
    private int quantity;

    @JsonProperty("typeDesc")
    private String typeDesc;

    @JsonProperty("price")
    private int price;

    @JsonProperty("fullPrice")
    private int fullPrice;

    /**
     * isVisible and bannerActive are held as ints, not booleans, so callers compare numbers, and a
     * missing key reads as 0.
     */
    @JsonProperty("isVisible")
    private int isVisible;

    @JsonProperty("bannerActive")
    private int bannerActive;

    @JsonProperty("bannerUrl")
    private String bannerUrl;

    @JsonProperty("icon")
    private String icon;

    /**
     * The annotation pins the key to "qIcon", whatever property name the lower-case getter
     * getqIcon might otherwise suggest.
     */
    @JsonProperty("qIcon")
    private String qIcon;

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

    public String getTypeDesc() {
        return typeDesc;
    }

    public int getPrice() {
        return price;
    }

    public int getFullPrice() {
        return fullPrice;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public int getBannerActive() {
        return bannerActive;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getqIcon() {
        return qIcon;
    }
}
