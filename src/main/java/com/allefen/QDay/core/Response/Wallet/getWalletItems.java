/*
 * Holds a success flag, minPay and card as strings, an int value, a DialogResult, and three
 * toTL_items objects under toGolden, toLife and toTicket. The toTL_items type comes from the
 * Main.Others.Wallet package rather than the response packages, so editing it also changes how
 * this reply parses.
 */
package com.allefen.QDay.core.Response.Wallet;

import com.allefen.QDay.Main.Others.Wallet.toTL_items;
import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class getWalletItems {
    @JsonProperty("success")
    private boolean success;

    /**
     * minPay is kept as a string, so comparing it with the int value requires parsing it first.
     */
    @JsonProperty("minPay")
    private String minPay;

    @JsonProperty("card")
    private String card;

    @JsonProperty("value")
    private int value;

    @JsonProperty("dialog")
    private DialogResult dialog;

    /**
     * The three to* fields share one type but map separate keys, so a missing key leaves only that
     * field null while the others still parse.
     */
    @JsonProperty("toGolden")
    private toTL_items toGolden;

    @JsonProperty("toLife")
    private toTL_items toLife;

    @JsonProperty("toTicket")
    private toTL_items toTicket;

    public DialogResult getDialog() {
        return dialog;
    }

    public int getValue() {
        return value;
    }

    public String getMinPay() {
        return minPay;
    }

    public String getCard() {
        return card;
    }

    public boolean isSuccess() {
        return success;
    }

    public toTL_items getToTicket() {
        return toTicket;
    }

    public toTL_items getToLife() {
        return toLife;
    }

    public toTL_items getToGolden() {
        return toGolden;
    }
}
