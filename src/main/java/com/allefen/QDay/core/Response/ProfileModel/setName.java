/*
 * Wraps one name string that Jackson writes under the JSON key name.
 */
package com.allefen.QDay.core.Response.ProfileModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class setName {
    @JsonProperty("name")
    String name;

    public setName(String name) {
        this.name = name;
    }
}
