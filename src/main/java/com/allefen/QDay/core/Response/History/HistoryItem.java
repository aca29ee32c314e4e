/*
 * Holds one history row: date, question number, won count, category, image, won text, prize and
 * win count. Jackson builds it through the no-argument constructor. The five-argument constructor
 * lets code create a row directly, and it leaves date, prize and winCount null.
 */
package com.allefen.QDay.core.Response.History;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HistoryItem {

    @JsonProperty("date")
    private String date  ;
    @JsonProperty("qNum")
    private int qNum ;
    @JsonProperty("won")
    private int won ;
    @JsonProperty("cat")
    private String cat ;
    @JsonProperty("image")
    private String image ;
    @JsonProperty("wonText")
    private String wonText ;
    @JsonProperty("prize")
    private String prize ;
    @JsonProperty("winCount")
    private String winCount;


    public HistoryItem(int qNum, String image, String cat, int won, String wonText) {

        this.qNum = qNum;
        this.image = image;
        this.cat = cat;
        this.won = won;
        this.wonText = wonText;
    }

    /**
     * Jackson needs this empty constructor because the other constructor has no creator
     * annotation; without it, deserialization would fail.
     */
    public HistoryItem() {
    }

    public String getDate() {
        return date;
    }

    public int getqNum() {
        return qNum;
    }

    public int getWon() {
        return won;
    }

    public String getCat() {
        return cat;
    }

    public String getImage() {
        return image;
    }

    public String getWonText() {
        return wonText;
    }

    public String getPrize() {
        return prize;
    }

    public String getWinCount() {
        return winCount;
    }
}
