/*
 * Holds a rank as an int and a sum as a string, read from the "rank" and "sum" keys, so sum is not
 * numeric here.
 */
package com.allefen.QDay.core.Response.LeaderBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SelfLeaderBoard {

    @JsonProperty("sum")
    private String sum;
    @JsonProperty("rank")
    private int rank ;
    public int getRank() {
        return rank;
    }

    public String getSum() {
        return sum;
    }
}
