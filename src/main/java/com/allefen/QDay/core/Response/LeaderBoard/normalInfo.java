/*
 * Holds date, category and image strings, an int count and a canSee flag. All are package-private
 * fields bound to JSON keys and read through getters.
 */
package com.allefen.QDay.core.Response.LeaderBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

public class normalInfo {

    @JsonProperty("date")
    String date ;
    @JsonProperty("cat")
    String cat ;
    @JsonProperty("image")
    String image ;
    @JsonProperty("count")
    int count ;
    /**
     * When the key is absent from the JSON, canSee stays false and count stays 0.
     */
    @JsonProperty("canSee")
    boolean canSee ;

    public String getDate() {
        return date;
    }

    public String getCat() {
        return cat;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }

    public boolean isCanSee() {
        return canSee;
    }
}
