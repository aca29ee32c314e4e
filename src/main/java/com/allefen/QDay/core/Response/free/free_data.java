/*
 * Jackson binding for a JSON object holding one nested "videoProgressive" object, which is exposed
 * read-only through its getter.
 */
package com.allefen.QDay.core.Response.free;

import com.fasterxml.jackson.annotation.JsonProperty;

public class free_data {

    @JsonProperty("videoProgressive")
    private free_videoProgressive videoProgressive;

    public free_videoProgressive getVideoProgressive() {
        return videoProgressive;
    }
}
