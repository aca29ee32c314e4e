/*
 * Jackson binding for a response that nests a getQuestSpeedy under "speedy", alongside an int
 * "qMax", the strings "giftLife" and "session", the "success" and "timeout" flags, and nested
 * DialogResult and LoginData objects. Callers read these through the getters below.
 */
package com.allefen.QDay.core.Response.speedy;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.allefen.QDay.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

public class newSeesion {

    @JsonProperty("speedy")
    private getQuestSpeedy speedy;

    /**
     * Primitive ints and booleans here default to 0 and false when their keys are absent, while
     * object fields stay null.
     */
    @JsonProperty("qMax")
    private int qMax;


    @JsonProperty("giftLife")
    private String giftLife;


    @JsonProperty("session")
    private String session;

    @JsonProperty("success")
    private boolean success;


    /**
     * Nested objects such as dialog and loginData are null when the response omits them, so
     * callers must check them before use.
     */
    @JsonProperty("dialog")
    private DialogResult dialog;

    @JsonProperty("loginData")
    private LoginData loginData;

    @JsonProperty("timeout")
    private boolean timeout;




    public getQuestSpeedy getSpeedy() {
        return speedy;
    }

    public int getqMax() {
        return qMax;
    }


    public String getGiftLife() {
        return giftLife;
    }

    public String getSession() {
        return session;
    }

    public boolean isSuccess() {
        return success;
    }

    public DialogResult getDialog(){ return dialog;}

    public LoginData getLoginData() {
        return loginData;
    }


}
