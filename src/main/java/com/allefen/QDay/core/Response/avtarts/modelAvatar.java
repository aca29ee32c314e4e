/*
 * Jackson binding for a JSON object whose "list" array becomes ListAvatar items, read through
 * getList.
 */
package com.allefen.QDay.core.Response.avtarts;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class modelAvatar {
    @JsonProperty("list")
    List<ListAvatar> list;

    public List<ListAvatar> getList() {
        return list;
    }



}
