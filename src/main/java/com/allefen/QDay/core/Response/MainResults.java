/*
 * Response pairing an actionMain under "data" with an object_items under "shopItem", plus a
 * validity flag that has no JSON annotation.
 */
package com.allefen.QDay.core.Response;

import com.allefen.QDay.core.Response.Shop.object_items;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MainResults {
    @JsonProperty("data")
    private actionMain data;
    @JsonProperty("shopItem")
    private object_items shopItem;
    /**
     * Jackson's bean naming maps isValid/setValid to a property "valid"; otherwise this stays
     * false until setValid is called.
     */
    boolean isValid;

    /**
     * Returns the actionMain read from the "data" key.
     */
    public actionMain getDate() {
        return data;
    }

    public object_items getShopItem() {
        return shopItem;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
