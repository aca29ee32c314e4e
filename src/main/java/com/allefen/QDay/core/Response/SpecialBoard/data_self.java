/*
 * Reads the "self" object of the league board reply into ResultSpeacialLeague's data_self. It
 * repeats most of data_list's keys and adds rank and sum. Jackson fills the fields from their keys
 * with no setters.
 */
package com.allefen.QDay.core.Response.SpecialBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

public class data_self {

    @JsonProperty("rank")
    private int rank;

    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("point")
    private int point;

    @JsonProperty("avatar")
    private String avatar;

    @JsonProperty("try")
    private int tryy;

    @JsonProperty("gift")
    private String gift;

    /**
     * sum arrives as a string, not a number, so any arithmetic on it needs parsing first.
     */
    @JsonProperty("sum")
    private String sum;

    @JsonProperty("pos")
    private int pos;

    /**
     * This "self" is a boolean, unlike the int of the same key in data_list. An absent key reads
     * as false.
     */
    @JsonProperty("self")
    private boolean self;


    public String getSum() {
        return sum;
    }

    public int getRank() {
        return rank;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPoint() {
        return point;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getTryy() {
        return tryy;
    }

    public int getPos() {
        return pos;
    }

    public boolean isSelf() {
        return self;
    }

    public String getGift() {
        return gift;
    }
}
