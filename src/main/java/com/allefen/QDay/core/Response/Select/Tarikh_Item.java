/*
 * Groups the data_Item entries that share one date string, together with a totalRewards value that
 * is kept as text rather than as a number.
 */
package com.allefen.QDay.core.Response.Select;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Tarikh_Item {

    @JsonProperty("date")
    private String date;
    @JsonProperty("data")
    private List<data_Item> data;
    @JsonProperty("totalRewards")
    private String totalRewards;

    public List<data_Item> getData() {
        return this.data;
    }

    public String getDate() {
        return this.date;
    }

    public String getTotalRewards() {
        return this.totalRewards;
    }
}
