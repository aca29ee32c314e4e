/*
 * Groups HistoryItem rows with a total reward count and a date. Only the list carries an explicit
 * key annotation, and all three values can also be set through the constructor or the setters.
 */
package com.allefen.QDay.core.Response.History;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class HistoryResult   {

    @JsonProperty("list")
    private List<HistoryItem> list ;
    /**
     * Although these fields are unannotated and private, their public getters and setters still
     * let Jackson read and write them as "totalRewards" and "date".
     */
    private int totalRewards ;
    private String date ;

    public HistoryResult(List<HistoryItem> historyItems, int totalRewards, String date) {
        this.list = historyItems;
        this.totalRewards = totalRewards;
        this.date = date ;

    }

    public HistoryResult() {
    }

    public List<HistoryItem> getList() {
        return list;
    }

    public void setList(List<HistoryItem> list) {
        this.list = list;
    }

    public int getTotalRewards() {
        return totalRewards;
    }

    public void setTotalRewards(int totalRewards) {
        this.totalRewards = totalRewards;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
