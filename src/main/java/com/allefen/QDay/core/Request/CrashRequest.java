/*
 * JSON body for a crash report, holding five strings under the keys d, s, tag, r and r2. Jackson
 * reads the annotated private fields, and the class has no getters.
 */
package com.allefen.QDay.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CrashRequest {

    @JsonProperty("d")
    private String d;
    @JsonProperty("s")
    private String s;
    @JsonProperty("tag")
    private String tag;
    @JsonProperty("r")
    private String r;
    @JsonProperty("r2")
    private String r2;
    public CrashRequest(String d, String s, String tag, String r, String r2){
        this.d = d;
        this.s = s;
        this.tag = tag;
        this.r = r;
        this.r2 = r2;
    }
}
