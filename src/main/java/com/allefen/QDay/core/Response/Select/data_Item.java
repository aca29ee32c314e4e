/*
 * Holds one entry inside a Tarikh_Item's data list, decoded by Jackson into fields that only
 * getters expose; there are no setters.
 */
package com.allefen.QDay.core.Response.Select;

import com.fasterxml.jackson.annotation.JsonProperty;

public class data_Item {
    @JsonProperty("image")
    private String image;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("cat")
    private String cat;

    /**
     * count and canSee are Strings while prize is an int, so only prize can be used as a number
     * without parsing.
     */
    @JsonProperty("count")
    private String count;

    @JsonProperty("prize")
    private int prize;
    @JsonProperty("canSee")
    private String canSee;
    @JsonProperty("id")
    private long id;
    @JsonProperty("iconCat")
    private String iconCat;
    @JsonProperty("backColor1")
    private String backColor1;
    @JsonProperty("backColor2")
    private String backColor2;

    @JsonProperty("price_type")
    private String price_type;

    @JsonProperty("price_count")
    private int price_count;

    public String getPrice_type() {
        return this.price_type;
    }

    public int getPrice_count() {
        return this.price_count;
    }

    /**
     * Declaring the image constructor removes Java's implicit default constructor, so this empty
     * one is what lets Jackson create an instance before it fills the fields.
     */
    public data_Item() {
    }

    /**
     * Sets only image, and every other field keeps its default of null or zero.
     */
    public data_Item(String image) {
        this.image = image;
    }

    public String getBackColor1() {
        return this.backColor1;
    }

    public String getBackColor2() {
        return this.backColor2;
    }

    public long getId() {
        return this.id;
    }

    /**
     * This field sits among the methods, but its position does not matter: Jackson binds "isTop"
     * just like the other annotated fields.
     */
    @JsonProperty("isTop")
    private int isTop;

    public int getPrize() {
        return this.prize;
    }

    public String getImage() {
        return this.image;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getCat() {
        return this.cat;
    }

    public String getCount() {
        return this.count;
    }

    public String getCanSee() {
        return this.canSee;
    }

    public String getIconCat() {
        return this.iconCat;
    }

    public int getIsTop() {
        return this.isTop;
    }
}
