/*
 * Decodes a data reply: dated groups in data, four Special_item lists under the keys special,
 * speedy, reverse and YNQ, training texts and an optional dialog. It has only getters, so nothing
 * in this class changes a decoded instance.
 */
package com.allefen.QDay.core.Response.Select;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class getDataResult{

    /**
     * The four lists share one element type, so one Special_item handling path can serve any of
     * them; a key absent from the JSON leaves its list null rather than empty.
     */
    @JsonProperty("special")
    private List<Special_item> special;

    @JsonProperty("speedy")
    private List<Special_item> speedy;

    @JsonProperty("reverse")
    private List<Special_item> reverse;

    @JsonProperty("YNQ")
    private List<Special_item> YNQ;

    @JsonProperty("data")
    private List<Tarikh_Item> data;

    @JsonProperty("trainReward")
    private String trainReward;
    @JsonProperty("trainDesc")
    private String trainDesc;
    @JsonProperty("trainIcon")
    private String trainIcon;
    @JsonProperty("dialog")
    private DialogResult dialog;

    public DialogResult getDialog(){
        return this.dialog;
    }

    public List<Tarikh_Item> getData() {
        return this.data;
    }

    public List<Special_item> getReverse() {
        return this.reverse;
    }

    public String getTrainDesc() {
        return this.trainDesc;
    }

    public String getTrainReward() {
        return this.trainReward;
    }

    public String getTrainIcon(){
        return this.trainIcon;
    }

    public List<Special_item> getSpecial() {
        return this.special;
    }

    public List<Special_item> getSpeedy() {
        return this.speedy;
    }

    public List<Special_item> getYNQ() {
        return this.YNQ;
    }
}
