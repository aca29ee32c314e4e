/*
 * JSON body holding one type string under the key "type".
 */
package com.allefen.QDay.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqMatniAd {

    @JsonProperty("type")
    private String type;

    public ReqMatniAd(String type){
        this.type = type;
    }
}
