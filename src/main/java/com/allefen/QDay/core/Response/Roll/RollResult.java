/*
 * Jackson maps a roll reply into this holder: a list of ListRoll entries, free and shop flags, a
 * rollvip count, a shop item and an optional dialog, all read back through getters.
 */
package com.allefen.QDay.core.Response.Roll;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.allefen.QDay.core.Response.Quest.UseLifeBuyOne;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RollResult {

    @JsonProperty("list")
    private List<ListRoll> list;

    @JsonProperty("free")
    private boolean free;

    @JsonProperty("rollvip")
    private int rollvip;

    @JsonProperty("shopActive")
    private boolean shopActive;

    /**
     * The JSON key "shopItem" is stored in a field named buyOne, so the code and the JSON use
     * different names for the same value.
     */
    @JsonProperty("shopItem")
    private UseLifeBuyOne buyOne;

    @JsonProperty("dialog")
    private DialogResult dialog;

    public List<ListRoll> getList() {
        return this.list;
    }

    public boolean isFree() {
        return this.free;
    }

    public int getRollvip() {
        return this.rollvip;
    }

    public boolean isShopActive() {
        return this.shopActive;
    }

    public UseLifeBuyOne getBuyOne() {
        return this.buyOne;
    }

    public DialogResult getDialog() {
        return this.dialog;
    }
}
