package com.allefen.QDay.core.Response.Shop;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of shop/buy, although it sits among the responses. gate is the payment-gate index: 0 first,
 * 1 on the retry.
 */
public class reqBuy {
    @JsonProperty("id")
    private String id;
    @JsonProperty("offCode")
    private String offCode;
    @JsonProperty("gate")
    private int gate;

    public reqBuy(String id, String offCode, int gate) {
        this.id = id;
        this.offCode = offCode;
        this.gate = gate;
    }
}
