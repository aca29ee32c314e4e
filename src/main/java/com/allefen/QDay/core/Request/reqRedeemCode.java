/*
 * JSON body carrying one code string under the key "code".
 */
package com.allefen.QDay.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqRedeemCode {

    @JsonProperty("code")
    String code;

    public reqRedeemCode(String code){
        this.code = code;
    }
}
