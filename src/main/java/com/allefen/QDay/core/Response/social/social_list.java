/*
 * One social link entry with name, icon and action strings from JSON. It has getters only, so it
 * is read but never changed.
 */
package com.allefen.QDay.core.Response.social;

import com.fasterxml.jackson.annotation.JsonProperty;

public class social_list {
    @JsonProperty("name")
    private String name;
    @JsonProperty("icon")
    private String icon;
    @JsonProperty("action")
    private String action;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getAction() {
        return action;
    }
}
