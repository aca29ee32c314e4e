/*
 * JSON body that sends one card string under the key "card".
 */
package com.allefen.QDay.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqSetCardNum {

    @JsonProperty("card")
    String card;

    public ReqSetCardNum(String card) {
        this.card = card;
    }
}
