/*
 * Jackson decodes a data reply into this class: dated groups of data_Item lists, a list of
 * Special_item entries, a shop item, training texts and an optional dialog. Unlike getDataResult
 * it also has setters, so callers can replace any part after decoding.
 */
package com.allefen.QDay.core.Response.Select;

import com.allefen.QDay.core.Request.Store.Item_type_list;
import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class _getDataResult {

    /**
     * The shop item is typed as Item_type_list from the request package rather than as a response
     * type, so changes to that class also change how this field is decoded.
     */
    @JsonProperty("shopItem")
    private Item_type_list shopItem;

    @JsonProperty("data")
    private List<Tarikh_Item> data;

    @JsonProperty("special")
    private List<Special_item> special;

    @JsonProperty("trainReward")
    private String trainReward;
    @JsonProperty("trainDesc")
    private String trainDesc;
    @JsonProperty("trainIcon")
    private String trainIcon;

    @JsonProperty("dialog")
    private DialogResult dialog;

    public Item_type_list getShopItem() {
        return this.shopItem;
    }

    /**
     * Each setter stores the reference as given, so a list passed to setData or setSpecial stays
     * shared with the caller and later changes on either side show up in both.
     */
    public void setShopItem(Item_type_list shopItem) {
        this.shopItem = shopItem;
    }

    public List<Tarikh_Item> getData() {
        return this.data;
    }

    public void setData(List<Tarikh_Item> data) {
        this.data = data;
    }

    public List<Special_item> getSpecial() {
        return this.special;
    }

    public void setSpecial(List<Special_item> special) {
        this.special = special;
    }

    public String getTrainReward() {
        return this.trainReward;
    }

    public void setTrainReward(String trainReward) {
        this.trainReward = trainReward;
    }

    public String getTrainDesc() {
        return this.trainDesc;
    }

    public void setTrainDesc(String trainDesc) {
        this.trainDesc = trainDesc;
    }

    public String getTrainIcon() {
        return this.trainIcon;
    }

    public void setTrainIcon(String trainIcon) {
        this.trainIcon = trainIcon;
    }

    public DialogResult getDialog() {
        return this.dialog;
    }

    public void setDialog(DialogResult dialog) {
        this.dialog = dialog;
    }
}
