/*
 * Read-only holder for a user's counters, mapped from the JSON keys life, ticket, achievement,
 * level_achievement, golden and wallet. No setter or constructor in the class assigns the fields,
 * so their values come from Jackson's binding to the annotated fields, and the getters expose
 * them. Integers missing from the JSON stay 0, and a missing achievement stays null.
 */
package com.allefen.QDay.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class usersProperties {

    @JsonProperty("life")
    private int life;

    @JsonProperty("ticket")
    private int ticket;

    @JsonProperty("achievement")
    private String achievement;

    @JsonProperty("level_achievement")
    private int level_achievement;

    @JsonProperty("golden")
    private int golden;

    @JsonProperty("wallet")
    private int wallet;

    public int getLevel_achievement() {
        return level_achievement;
    }

    public String getAchievement() {
        return achievement;
    }

    public int getLife() {
        return life;
    }

    public int getTicket() {
        return ticket;
    }

    public int getGolden() {
        return golden;
    }

    public int getWallet() {
        return wallet;
    }
}
