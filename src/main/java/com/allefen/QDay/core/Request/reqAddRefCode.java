/*
 * JSON body carrying one refCode string under the key "refCode".
 */
package com.allefen.QDay.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqAddRefCode {


    @JsonProperty("refCode")
    String refCode;

    public reqAddRefCode(String refCode){
        this.refCode = refCode;
    }
}
