/*
 * One selectable avatar: its id and an image url, read from the id and url JSON keys.
 */
package com.allefen.QDay.core.Response.avtarts;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ListAvatar {
    @JsonProperty("id")
    private int id;
    @JsonProperty("url")
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
