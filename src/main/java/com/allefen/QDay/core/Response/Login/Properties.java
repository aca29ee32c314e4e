/*
 * Carries the player's counters from the login reply (ticket, golden, life and money) plus an
 * achievement string and its level, with a getter and setter for each. A key that is missing from
 * the JSON leaves its int at 0.
 */
package com.allefen.QDay.core.Response.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Properties {
    @JsonProperty("ticket")
    private int ticket;
    @JsonProperty("golden")
    private int golden;
    @JsonProperty("life")
    private int life;
    @JsonProperty("money")
    private int money;
    @JsonProperty("achievement")
    private String achievement;
    @JsonProperty("level_achievement")
    private int level_achievement;

    public void setLevel_achievement(int level_achievement) {
        this.level_achievement = level_achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public int getGolden() {
        return golden;
    }

    public void setGolden(int golden) {
        this.golden = golden;
    }

    public int getLife() {
        return life;
    }

    public void setLife(int life) {
        this.life = life;
    }

    /**
     * getWallet, setWallet and getMoney all use the single money field and its JSON key money, so
     * a value stored through setWallet is what getMoney returns.
     */
    public int getWallet() {
        return money;
    }

    public void setWallet(int money) {
        this.money = money;
    }

    public int getMoney() {
        return money;
    }

    public int getLevel_achievement() {
        return level_achievement;
    }

    public String getAchievement() {
        return achievement;
    }
}
