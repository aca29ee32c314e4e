/*
 * Carries the fields of the "info" object in the league board reply. Jackson sets them by
 * reflection, and the class exposes only getters, so the values stay as they were parsed.
 */
package com.allefen.QDay.core.Response.SpecialBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

public class data_info {

    @JsonProperty("date")
    private String date;

    @JsonProperty("count")
    private int count;

    @JsonProperty("image")
    private String image;

    @JsonProperty("cat")
    private String cat;

    @JsonProperty("name")
    private String name;

    @JsonProperty("sec")
    private int sec;

    /**
     * canSee is package-private, unlike its neighbours, but the annotation still binds it to
     * "canSee". A missing key leaves it false, the Java default.
     */
    @JsonProperty("canSee")
    boolean canSee;


    public int getSec() {
        return sec;
    }

    public int getCount() {
        return count;
    }

    public String getCat() {
        return cat;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public boolean isCanSee() {
        return canSee;
    }
}
