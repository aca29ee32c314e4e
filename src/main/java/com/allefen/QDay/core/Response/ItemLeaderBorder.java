/*
 * Read-only row of name, url and won strings plus an int pos, each filled by Jackson from its
 * annotated key.
 */
package com.allefen.QDay.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ItemLeaderBorder {
    @JsonProperty("name")
    private String name;
    @JsonProperty("url")
    private String url;
    @JsonProperty("won")
    private String won;
    @JsonProperty("pos")
    private int pos;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getWon() {
        return won;
    }

    public int getPos() {
        return pos;
    }
}
