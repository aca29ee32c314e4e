/*
 * Has the same shape as getPaymentsHistory, but its "list" entries are wHistory_item. An absent
 * key leaves the list null, not empty.
 */
package com.allefen.QDay.core.Response.Wallet;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class getWHistoryResult {

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("list")
    private List<wHistory_item> list;

    public List<wHistory_item> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }
}
