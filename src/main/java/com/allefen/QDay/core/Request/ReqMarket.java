/*
 * JSON body with three strings: the constructor's s goes to "sku", p goes to "pt", and gate goes
 * to "gate".
 */
package com.allefen.QDay.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqMarket {
    @JsonProperty("sku")
    private String sku;
    @JsonProperty("pt")
    private String pt;

    @JsonProperty("gate")
    private String gate;

    public ReqMarket(String s, String p, String gate){
        this.sku = s;
        this.pt = p;
        this.gate = gate;
    }
}
