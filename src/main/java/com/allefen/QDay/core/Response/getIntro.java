/*
 * Response whose "data" key holds a list of intro_item entries, null if the key is absent.
 */
package com.allefen.QDay.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class getIntro {
    @JsonProperty("data")
    private List<intro_item> data;

    public List<intro_item> getData() {
        return data;
    }
}
