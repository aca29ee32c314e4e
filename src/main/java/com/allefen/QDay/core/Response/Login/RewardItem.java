/*
 * Read-only holder for three game counters mapped from JSON; Jackson sets the private fields
 * through their keys, and a missing key leaves its count at 0.
 */
package com.allefen.QDay.core.Response.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class  RewardItem {

    @JsonProperty("gameCount")
    private int gameCount;
    @JsonProperty("gameCurent")
    private int gameCurent;
    @JsonProperty("rewardGameCount")
    private int rewardGameCount;

    public int getGameCount() {
        return gameCount;
    }

    public int getGameCurent() {
        return gameCurent;
    }

    public int getRewardGameCount() {
        return rewardGameCount;
    }
}
