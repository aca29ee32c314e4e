/*
 * Maps a flat daily-challenge settings object onto private fields. Each field is bound by
 * @JsonProperty to a key spelled exactly like it, and only getters are offered, so there are no
 * setters to change the values.
 */
package com.allefen.QDay.core.Response.DailyChalenge;

import com.fasterxml.jackson.annotation.JsonProperty;

public class dailyReq {

    @JsonProperty("canPlay_V2")
    private String canPlay_V2 ;
    @JsonProperty("try_type")
    private String try_type ;
    @JsonProperty("extra_time")
    private int extra_time ;
    @JsonProperty("qNumber")
    private int qNumber ;
    @JsonProperty("prize_quantity")
    private int prize_quantity ;
    @JsonProperty("prize_type")
    private String prize_type ;
    @JsonProperty("desc")
    private String desc ;
    /**
     * Primitive ints and booleans default to 0 and false when their key is missing, so an absent
     * "active" reads the same as an explicit false.
     */
    @JsonProperty("active")
    private boolean active ;

    public String getCanPlay_V2() {
        return canPlay_V2;
    }

    public String getTry_type() {
        return try_type;
    }

    public int getExtra_time() {
        return extra_time;
    }

    public int getqNumber() {
        return qNumber;
    }

    public int getPrize_quantity() {
        return prize_quantity;
    }

    public String getPrize_type() {
        return prize_type;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isActive() {
        return active;
    }
}
