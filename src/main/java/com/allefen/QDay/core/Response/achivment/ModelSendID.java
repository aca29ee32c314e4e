/*
 * Wraps one achievement id that is set only in the constructor. The annotation lets Jackson write
 * the package-private field under the key "achievementId".
 */
package com.allefen.QDay.core.Response.achivment;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ModelSendID {

    @JsonProperty("achievementId")
    int achievementId;

    public ModelSendID(int achievementId) {
        this.achievementId = achievementId;
    }
}
