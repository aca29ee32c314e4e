/*
 * Holds the data part of the login reply, which Jackson fills from JSON: user info, properties,
 * texts, dialog, video limits, daily coin and a set of flags and counters. Each field is bound by
 * its @JsonProperty key, so Jackson writes the private fields directly and most of them need no
 * setter. getNewUser carries one of these next to the token. Callers read it through the getters
 * and can later swap in new Properties, a crash-report value or a daily coin.
 */
package com.allefen.QDay.core.Response.Login;

import com.allefen.QDay.core.Response.DailyCoin;
import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LoginData {
    @JsonProperty("userInfo")
    private UserInfo userInfo;
    @JsonProperty("properties")
    private Properties properties;
    @JsonProperty("texts")
    private com.allefen.QDay.core.Request.Login.Texts texts;
    @JsonProperty("ref")
    private ref refs;
    @JsonProperty("dialog")
    private DialogResult dialog;
    @JsonProperty("bz")
    private int bz;
    @JsonProperty("dialogRegister")
    private int dialogRegister;
    @JsonProperty("rollDaily")
    private boolean rollDaily;
    @JsonProperty("lastSupportID")
    private int lastSupportID;
    @JsonProperty("video")
    private VideoLimit video;
    @JsonProperty("typeOfChallenge")
    private String typeOfChallenge;
    @JsonProperty("totalRewards2")
    private String totalRewards2;
    @JsonProperty("shopOff")
    private boolean shopOff;
    @JsonProperty("startIcon")
    private String startIcon;

    @JsonProperty("dailyLogin")
    private boolean dailyLogin;
    /**
     * The JSON key and the getter both keep the leading underscore; the annotation, not the getter
     * name, ties this field to its key.
     */
    @JsonProperty("_showOffer")
    private boolean _showOffer;
    @JsonProperty("crashReport")
    private int crashReport;

    @JsonProperty("dailyCoin")
    private DailyCoin dailyCoin;

    public DailyCoin getDailyCoin() {
        return dailyCoin;
    }

    public void setDailyCoin(DailyCoin dailyCoin) {
        this.dailyCoin = dailyCoin;
    }

    public int getDialogRegister() {
        return dialogRegister;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Properties getProperties() {
        return properties;
    }

    public com.allefen.QDay.core.Request.Login.Texts getTexts() {
        return texts;
    }

    public ref getRefs() {
        return refs;
    }

    public DialogResult getDialog() {
        return dialog;
    }

    public String getTypeOfChallenge() {
        return typeOfChallenge;
    }

    public String getTotalRewards2() {
        return totalRewards2;
    }

    public boolean isShopOff() {
        return shopOff;
    }

    public int getBz() {
        return bz;
    }

    public String getStartIcon() {
        return startIcon;
    }

    public int getLastSupportID() {
        return lastSupportID;
    }

    public boolean isRollDaily() {
        return rollDaily;
    }

    public VideoLimit getVideo() {
        return video;
    }

    /**
     * Replaces the whole Properties object, so references taken to the old one no longer track
     * this login's values.
     */
    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public int getCrashReport() {
        return crashReport;
    }

    public void setCrashReport(int crashReport) {
        this.crashReport = crashReport;
    }

    public boolean is_showOffer() {
        return _showOffer;
    }

    public boolean isDailyLogin() {
        return dailyLogin;
    }
}
