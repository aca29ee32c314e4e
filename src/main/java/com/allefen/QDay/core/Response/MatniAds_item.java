/*
 * Read-only item with string action, name and icon and int id and active, each set by Jackson from
 * its key.
 */
package com.allefen.QDay.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MatniAds_item {
    @JsonProperty("action")
    private String action;
    @JsonProperty("name")
    private String name;
    @JsonProperty("id")
    private int id;
    /**
     * active is an int, not a boolean, so a JSON number is expected, and a missing key gives 0.
     */
    @JsonProperty("active")
    private int active;
    @JsonProperty("icon")
    private String icon;

    public String getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getActive() {
        return active;
    }

    public String getIcon() {
        return icon;
    }
}
