/*
 * Wraps one int that Jackson writes under the JSON key id.
 */
package com.allefen.QDay.core.Response.ProfileModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AvatarSendID {
    @JsonProperty("id")
    int id;

    public AvatarSendID(int id) {
        this.id = id;
    }
}
