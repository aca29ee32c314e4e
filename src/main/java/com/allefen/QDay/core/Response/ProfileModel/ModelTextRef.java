/*
 * Jackson target nested under DataList's txtRef key. All six values are kept as strings, including
 * ref_reward and refPercent, so callers must parse them if they need numbers.
 */
package com.allefen.QDay.core.Response.ProfileModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ModelTextRef {

    @JsonProperty("refCode")
    String refCode;
    /**
     * This textRef key is a plain string field inside the object. It is separate from DataList's
     * txtRef key, which names the whole object.
     */
    @JsonProperty("textRef")
    String textRef;
    @JsonProperty("descRef")
    String descRef;
    @JsonProperty("linkRef")
    String linkRef;
    @JsonProperty("ref_reward")
    String ref_reward;
    @JsonProperty("refPercent")
    String refPercent;

    public String getRefCode() {
        return refCode;
    }

    public String getTextRef() {
        return textRef;
    }

    public String getDescRef() {
        return descRef;
    }

    public String getLinkRef() {
        return linkRef;
    }

    public String getRef_reward() {
        return ref_reward;
    }

    public String getRefPercent() {
        return refPercent;
    }
}
