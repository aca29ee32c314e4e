/*
 * JSON body pairing a user id string and a status string with the boolean isTapsell flag. All
 * three are set by the constructor and written under their own field names.
 */
package com.allefen.QDay.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqWatchVideo {

    @JsonProperty("uid")
    private String uid;
    @JsonProperty("status")
    private String status;
    @JsonProperty("isTapsell")
    private boolean isTapsell;

    public ReqWatchVideo(String uid, String status, boolean isTapsell){
        this.uid = uid;
        this.status = status;
        this.isTapsell = isTapsell;
    }
}
