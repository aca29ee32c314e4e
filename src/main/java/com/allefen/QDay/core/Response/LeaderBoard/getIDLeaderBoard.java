/*
 * Holds two ID lists, normal and special, whose elements are small objects with a single int id
 * each; Jackson fills them from list_normal and list_special.
 */
package com.allefen.QDay.core.Response.LeaderBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class getIDLeaderBoard {

    @JsonProperty("list_normal")
    List<getNormalList> list_normal ;
    @JsonProperty("list_special")
    List<getSpecialList> list_special ;

    public List<getSpecialList> getList_special() {
        return list_special;
    }

    public List<getNormalList> getList_normal() {
        return list_normal;
    }
}
