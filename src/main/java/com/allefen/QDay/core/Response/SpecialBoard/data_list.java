/*
 * Holds one entry of the "list" array in the league board reply, stored in ResultSpeacialLeague's
 * data_list field. Jackson sets each private field from its key. Absent numeric keys stay 0 and
 * absent strings stay null, so a real zero cannot be told apart from a missing value.
 */
package com.allefen.QDay.core.Response.SpecialBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

public class data_list {

    @JsonProperty("pos")
    private int pos;

    @JsonProperty("url")
    private String url;

    @JsonProperty("count")
    private int count;

    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("point")
    private int point;

    @JsonProperty("avatar")
    private String avatar;

    /**
     * The JSON key is "try", which is a Java keyword, so the field is spelled tryy and read
     * through getTryy.
     */
    @JsonProperty("try")
    private int tryy;

    @JsonProperty("gift")
    private String gift;

    /**
     * Here "self" is an int, while data_self maps the same key to a boolean. Merging the two
     * classes would require reconciling that type.
     */
    @JsonProperty("self")
    private int self;

    @JsonProperty("won")
    private String won;

    public int getSelf() {
        return self;
    }

    public String getWon() {
        return won;
    }

    public String getUrl() {
        return url;
    }

    public int getCount() {
        return count;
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

    public String getGift() {
        return gift;
    }
}
