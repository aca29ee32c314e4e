/*
 * One leaderboard row with name and url strings and int count and self, filled by Jackson and read
 * through getters.
 */
package com.allefen.QDay.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class leaderboard_items {
    @JsonProperty("name")
    private String name;
    @JsonProperty("count")
    private int count;
    @JsonProperty("url")
    private String url;
    /**
     * self is an int rather than a boolean, and a missing key reads as 0.
     */
    @JsonProperty("self")
    private int self;

    public String getUrl() {
        return url;
    }

    public int getCount() {
        return count;
    }

    public int getSelf() {
        return self;
    }

    public String getName() {
        return name;
    }
}
