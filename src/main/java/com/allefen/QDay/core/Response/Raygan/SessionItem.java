/*
 * Jackson target nested in Free_Result under session: the ints all, reward and current, plus an
 * active flag.
 */
package com.allefen.QDay.core.Response.Raygan;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SessionItem {
    @JsonProperty("all")
    private int all;
    @JsonProperty("reward")
    private int reward;
    @JsonProperty("current")
    private int current;
    /**
     * Here active is a boolean, whereas VideoItem stores its active key as an int.
     */
    @JsonProperty("active")
    private boolean active;

    public boolean isActive() {
        return active;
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
}
