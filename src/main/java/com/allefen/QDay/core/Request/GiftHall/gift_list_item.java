/*
 * One element of GiftHallResult's list, read-only after parsing. It holds an id, a name, a gift
 * type and value for the vip and the normal side, a condition given as a type string plus an int
 * value, an ordering number, and one image string per side. Missing keys leave ints at 0 and
 * strings null.
 */
package com.allefen.QDay.core.Request.GiftHall;

import com.fasterxml.jackson.annotation.JsonProperty;

public class gift_list_item
{
    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("giftType_vip")
    private String giftType_vip;

    @JsonProperty("giftValue_vip")
    private int giftValue_vip;

    @JsonProperty("giftType_normal")
    private String giftType_normal;

    @JsonProperty("giftValue_normal")
    private int giftValue_normal;

    @JsonProperty("conditionType")
    private String conditionType;

    @JsonProperty("conditionValue")
    private int conditionValue;

    /**
     * The JSON key is spelled with a double r; a key spelled any other way does not bind here, and
     * the value stays 0.
     */
    @JsonProperty("orderr")
    private int orderr;

    @JsonProperty("normalImg")
    private String normalImg;

    @JsonProperty("vipImg")
    private String vipImg;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGiftType_vip() {
        return giftType_vip;
    }

    public int getGiftValue_vip() {
        return giftValue_vip;
    }

    public String getGiftType_normal() {
        return giftType_normal;
    }

    public int getGiftValue_normal() {
        return giftValue_normal;
    }

    public String getConditionType() {
        return conditionType;
    }

    public int getConditionValue() {
        return conditionValue;
    }

    public int getOrderr() {
        return orderr;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getVipImg() {
        return vipImg;
    }
}
