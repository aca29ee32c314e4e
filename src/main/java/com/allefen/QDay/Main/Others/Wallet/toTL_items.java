/*
 * Jackson maps the JSON fields "btnText" and "count" into this item. Both values are exposed only
 * through read-only getters.
 */
package com.allefen.QDay.Main.Others.Wallet;

import com.fasterxml.jackson.annotation.JsonProperty;

public class toTL_items {
    @JsonProperty("btnText")
    private String btnText;
    @JsonProperty("count")
    private int count;

    public int getCount() {
        return count;
    }

    public String getBtnText() {
        return btnText;
    }

}
