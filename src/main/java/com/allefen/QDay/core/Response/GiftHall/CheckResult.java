/*
 * Mirrors a gift-hall status reply: an active flag, an integer timeLeft, name and text, a
 * Rewards_vip object, two icon strings and three readiness flags. Only the icon fields have
 * setters, so after deserialization code can replace those two values and no others.
 */
package com.allefen.QDay.core.Response.GiftHall;

import com.allefen.QDay.core.Request.GiftHall.Rewards_vip;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CheckResult {
    @JsonProperty("active")
    private boolean active ;
    @JsonProperty("timeLeft")
    private int timeLeft ;
    @JsonProperty("name")
    private String name ;
    @JsonProperty("text")
    private String text ;
    /**
     * The field and its type share the name Rewards_vip; inside this class the bare name in an
     * expression resolves to the field, and getRewards_vip returns that field.
     */
    @JsonProperty("Rewards_vip")
    private Rewards_vip Rewards_vip ;
    @JsonProperty("big_icon")
    private String big_icon ;
    @JsonProperty("small_icon")
    private String small_icon ;
    /**
     * The _n and _v flags come from separate keys and are read independently, and each stays false
     * when its key is missing.
     */
    @JsonProperty("readyTocollect_n")
    private boolean readyTocollect_n ;
    @JsonProperty("activeNextItem")
    private boolean activeNextItem ;
    @JsonProperty("readyTocollect_v")
    private boolean readyTocollect_v ;

    public boolean isActive() {
        return active;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public Rewards_vip getRewards_vip() {
        return Rewards_vip;
    }

    public String getBig_icon() {
        return big_icon;
    }

    public void setBig_icon(String big_icon) {
        this.big_icon = big_icon;
    }

    public String getSmall_icon() {
        return small_icon;
    }

    public void setSmall_icon(String small_icon) {
        this.small_icon = small_icon;
    }

    public boolean isReadyTocollect_n() {
        return readyTocollect_n;
    }

    public boolean isActiveNextItem() {
        return activeNextItem;
    }

    public boolean isReadyTocollect_v() {
        return readyTocollect_v;
    }
}
