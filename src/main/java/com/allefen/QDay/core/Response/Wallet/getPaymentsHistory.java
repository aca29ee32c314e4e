/*
 * Holds a success flag and the "list" array, parsed as paymentWHistory_item entries. When the key
 * is absent the list stays null rather than empty, so callers must check it before iterating.
 */
package com.allefen.QDay.core.Response.Wallet;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class getPaymentsHistory {

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("list")
    private List<paymentWHistory_item> list;

    public List<paymentWHistory_item> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }
}
