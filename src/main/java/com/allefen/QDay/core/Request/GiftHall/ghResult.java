/*
 * Holds display data for one gift-hall entry: a gift type and value for both the normal and vip
 * side, a condition value, color and image strings, and the same state flags that GiftHallResult
 * carries. The class has no @JsonProperty annotations, no setters and no constructor, so nothing
 * in it writes the private fields. They keep their defaults (null, 0, false) unless filled from
 * outside by reflection, for example by a mapper working from the getter names.
 */
package com.allefen.QDay.core.Request.GiftHall;

public class ghResult
{
    /**
     * active, normal_bgColor, background_half and small_icon have no counterpart in gift_list_item
     * or GiftHallResult; every other field repeats a name found in one of those two classes.
     */
    private String name;

    private String giftType_vip;

    private int giftValue_vip;

    private String giftType_normal;

    private int giftValue_normal;

    private int conditionValue;

    private String rectColor;

    private String centerColor;

    private String startColor;

    private String endColor;

    private String normalImg;

    private String vipImg;

    private String normal_bgColor;

    private String pentagonColor;

    private boolean active;

    private boolean readyTocollect_n;

    private boolean readyTocollect_v;

    private int countTrue;

    private boolean shopActive;

    private String text;

    private String background_half;

    private String small_icon;

    private boolean activeNextItem;

    public boolean isActive() {
        return active;
    }

    public String getSmall_icon() {
        return small_icon;
    }

    public boolean isReadyTocollect_n() {
        return readyTocollect_n;
    }

    /**
     * Unlike in GiftHallResult, the flags here have getters only, so callers cannot change them
     * after the object is built.
     */
    public boolean isActiveNextItem() {
        return activeNextItem;
    }

    public int getConditionValue() {
        return conditionValue;
    }

    public int getCountTrue() {
        return countTrue;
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

    public String getNormal_bgColor() {
        return normal_bgColor;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getCenterColor() {
        return centerColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getRectColor() {
        return rectColor;
    }

    public String getPentagonColor() {
        return pentagonColor;
    }

    public String getText() {
        return text;
    }

    public boolean isShopActive() {
        return shopActive;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getVipImg() {
        return vipImg;
    }

    public boolean isReadyTocollect_v() {
        return readyTocollect_v;
    }

    public String getBackground_half() {
        return background_half;
    }

    public String getName() {
        return name;
    }
}
