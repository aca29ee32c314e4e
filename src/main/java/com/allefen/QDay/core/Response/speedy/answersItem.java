/*
 * One answer option holding an id and a title, both kept as strings as read from JSON.
 */
package com.allefen.QDay.core.Response.speedy;

import com.fasterxml.jackson.annotation.JsonProperty;

public class answersItem {
    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
