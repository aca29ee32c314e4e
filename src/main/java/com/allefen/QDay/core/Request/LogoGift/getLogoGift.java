/*
 * Result of a logo-gift request, read-only after parsing: a success flag with a code, type and
 * message, a prize as a type string plus an int value, an image address, and two action strings.
 */
package com.allefen.QDay.core.Request.LogoGift;

import com.fasterxml.jackson.annotation.JsonProperty;

public class getLogoGift {

    @JsonProperty("code")
    private String code;

    /**
     * A response without a "success" key leaves this false, the same as an explicit failure.
     */
    @JsonProperty("success")
    private boolean success;

    @JsonProperty("type")
    private String type;

    @JsonProperty("message")
    private String message;

    @JsonProperty("prizeType")
    private String prizeType;

    /**
     * A missing prizeVal reads as 0, which cannot be told apart from an explicit zero prize.
     */
    @JsonProperty("prizeVal")
    private int prizeVal;

    @JsonProperty("imgUrl")
    private String imgUrl;

    @JsonProperty("action")
    private String action;

    @JsonProperty("strAction")
    private String strAction;

    public String getStrAction() {
        return strAction;
    }

    public String getAction() {
        return action;
    }

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public int getPrizeVal() {
        return prizeVal;
    }
}
