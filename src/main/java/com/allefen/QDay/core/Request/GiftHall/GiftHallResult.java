/*
 * Jackson binds each field to the JSON key named in its @JsonProperty, so a gift-hall response
 * fills this object with colors, texts, a list of gift_list_item entries, a Rewards_vip block, a
 * shop item and several counters and flags. Getters expose the parsed values. Only the four flags
 * shopActive, activeNextItem, readyTocollect_n and readyTocollect_v have setters, so they are the
 * only values callers can change after parsing. Keys absent from the JSON leave int fields at 0,
 * booleans false and references null.
 */
package com.allefen.QDay.core.Request.GiftHall;

import com.allefen.QDay.core.Request.Store.Item_type_list;
import com.allefen.QDay.core.Response.Login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GiftHallResult
{
    @JsonProperty("properties")
    private Properties properties;

    @JsonProperty("countTrue")
    private int countTrue;

    @JsonProperty("endColor")
    private String endColor;

    /**
     * The field has the same name as its type, so inside this class the bare name in an expression
     * means this field; the JSON key also starts with a capital R and must match exactly.
     */
    @JsonProperty("Rewards_vip")
    private Rewards_vip Rewards_vip;

    /**
     * Each array element is parsed into a gift_list_item, and the getter hands out this same list
     * object.
     */
    @JsonProperty("list")
    private List<gift_list_item> list;

    @JsonProperty("startColor")
    private String startColor;

    @JsonProperty("pentagonColor")
    private String pentagonColor;

    @JsonProperty("timeLeft")
    private int timeLeft;

    @JsonProperty("centerColor")
    private String centerColor;

    @JsonProperty("readyTocollect_n")
    private boolean readyTocollect_n;

    @JsonProperty("readyTocollect_v")
    private boolean readyTocollect_v;

    @JsonProperty("pointer")
    private int pointer;

    /**
     * Typed as Item_type_list from the Store package, not this package's gift_shopItem, so the
     * shop JSON must fit that class.
     */
    @JsonProperty("shopItem")
    private Item_type_list shopItem;

    @JsonProperty("rectColor")
    private String rectColor;

    @JsonProperty("text")
    private String text;

    @JsonProperty("banner")
    private String banner;

    @JsonProperty("shopActive")
    private boolean shopActive;

    @JsonProperty("activeNextItem")
    private boolean activeNextItem;

    @JsonProperty("txtDown")
    private String txtDown;

    public void setShopActive(boolean shopActive) {
        this.shopActive = shopActive;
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

    public String getTxtDown() {
        return txtDown;
    }

    public String getBanner() {
        return banner;
    }

    public int getCountTrue() {
        return countTrue;
    }

    public int getPointer() {
        return pointer;
    }

    public List<gift_list_item> getList() {
        return list;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public boolean isReadyTocollect_n() {
        return readyTocollect_n;
    }

    public void setReadyTocollect_n(boolean readyTocollect_n) {
        this.readyTocollect_n = readyTocollect_n;
    }

    public boolean isReadyTocollect_v() {
        return readyTocollect_v;
    }

    public void setReadyTocollect_v(boolean readyTocollect_v) {
        this.readyTocollect_v = readyTocollect_v;
    }

    public String getText() {
        return text;
    }

    public void setActiveNextItem(boolean activeNextItem) {
        this.activeNextItem = activeNextItem;
    }

    public Item_type_list getShopItem() {
        return shopItem;
    }

    public boolean isShopActive() {
        return shopActive;
    }

    public boolean isActiveNextItem() {
        return activeNextItem;
    }

    public Properties getProperties() {
        return properties;
    }

    /**
     * The return type is written fully qualified but is the same class as the field's declared
     * type.
     */
    public com.allefen.QDay.core.Request.GiftHall.Rewards_vip getRewards_vip() {
        return Rewards_vip;
    }
}
