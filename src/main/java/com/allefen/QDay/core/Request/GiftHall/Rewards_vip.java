/*
 * Five read-only reward counts bound to the JSON keys golden, ticket, life, TOM and rollvip; any
 * key missing from the response leaves its count at 0.
 */
package com.allefen.QDay.core.Request.GiftHall;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Rewards_vip
{
    @JsonProperty("golden")
    private int golden;

    @JsonProperty("ticket")
    private int ticket;

    @JsonProperty("life")
    private int life;

    /**
     * Keys are case-sensitive, so this binds only from an all-capital "TOM" key.
     */
    @JsonProperty("TOM")
    private int TOM;

    @JsonProperty("rollvip")
    private int rollvip;

    public int getGolden() {
        return golden;
    }

    public int getTicket() {
        return ticket;
    }

    public int getLife() {
        return life;
    }

    public int getTOM() {
        return TOM;
    }

    public int getRollvip() {
        return rollvip;
    }
}
