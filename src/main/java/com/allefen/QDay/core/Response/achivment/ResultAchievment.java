/*
 * Holds a user id string, a level, and the DataListAchievment items parsed from "list". An absent
 * list stays null, not empty.
 */
package com.allefen.QDay.core.Response.achivment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ResultAchievment {

    @JsonProperty("userID")
    String userID;

    @JsonProperty("level")
    int level;

    @JsonProperty("list")
    List<DataListAchievment> list;

    public String getUserID() {
        return userID;
    }

    public int getLevel() {
        return level;
    }

    public List<DataListAchievment> getList() {
        return list;
    }
}
