/*
 * Jackson binding for a response whose "list" array deserializes into social_list items, read
 * through getList.
 */
package com.allefen.QDay.core.Response.social;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class socialResult {
    @JsonProperty("list")
    private List<social_list> list;


    public List<social_list> getList() {
        return list;
    }
}
