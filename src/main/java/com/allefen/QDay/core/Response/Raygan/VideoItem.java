/*
 * Jackson target with the ints all, current, reward and active and a rewardType string. The
 * annotated fields declared after the getters are still mapped.
 */
package com.allefen.QDay.core.Response.Raygan;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VideoItem {
    @JsonProperty("all")
    private int all;
    @JsonProperty("current")
    private int current;
    @JsonProperty("rewardType")
    private String rewardType;

    public String getRewardType() {
        return rewardType;
    }

    public int getCurrent() {
        return current;
    }

    public int getAll() {
        return all;
    }

    public int getReward() {
        return reward;
    }

    public int getActive() {
        return active;
    }

    @JsonProperty("reward")
    private int reward;
    /**
     * active is an int here, unlike SessionItem's boolean, so callers compare it as a number.
     */
    @JsonProperty("active")
    private int active;
}
