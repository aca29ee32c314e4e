/*
 * Jackson target for a reply that bundles a social flag, a DialogResult, Properties, a
 * dailyGiftSec int, a rollDaily flag, an ad list of AdItems, refReward and trainReward values, a
 * SessionItem and a free_data object.
 */
package com.allefen.QDay.core.Response.Raygan;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.allefen.QDay.core.Response.Login.Properties;
import com.allefen.QDay.core.Response.free.free_data;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Free_Result {
    public boolean isSocial() {
        return social;
    }

    public DialogResult getDialog() {
        return dialog;
    }

    public List<AdItems> getAdItems() {
        return adItems;
    }

    public int getRefReward() {
        return refReward;
    }

    public String getTrainReward() {
        return trainReward;
    }

    public SessionItem getSession() {
        return session;
    }

    public free_data getData() {
        return data;
    }

    @JsonProperty("social")
    private boolean social;
    @JsonProperty("dialog")
    private DialogResult dialog;
    /**
     * properties is filled from JSON but has no getter in this class.
     */
    @JsonProperty("properties")
    private Properties properties;
    @JsonProperty("dailyGiftSec")
    private int dailyGiftSec;
    /**
     * rollDaily and social are false when their keys are missing.
     */
    @JsonProperty("rollDaily")
    private boolean rollDaily;
    /**
     * The key ad fills adItems, which getAdItems returns.
     */
    @JsonProperty("ad")
    private List<AdItems> adItems;
    @JsonProperty("refReward")
    private int refReward;
    /**
     * trainReward is a string, while refReward is an int.
     */
    @JsonProperty("trainReward")
    private String trainReward;
    @JsonProperty("session")
    private SessionItem session;
    @JsonProperty("data")
    private free_data data;

    public boolean isRollDaily() {
        return rollDaily;
    }

    public int getDailyGiftSec() {
        return dailyGiftSec;
    }


}
