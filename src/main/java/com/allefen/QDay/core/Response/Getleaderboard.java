/*
 * Leaderboard response combining a DialogResult, a normalInfo block, a list of leaderboard_items
 * rows, a text and two ints, prize and winners. Jackson fills each private field from its
 * annotated key, and the getters hand back those same instances.
 */
package com.allefen.QDay.core.Response;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.allefen.QDay.core.Response.LeaderBoard.normalInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class  Getleaderboard {
    @JsonProperty("dialog")
    private DialogResult dialog;
    @JsonProperty("info")
    private normalInfo info;
    /**
     * A missing "list" key leaves this null rather than an empty list, and missing int keys leave
     * prize and winners at 0.
     */
    @JsonProperty("list")
    private List<leaderboard_items> list;
    @JsonProperty("text")
    private String text;
    @JsonProperty("prize")
    private int prize;
    @JsonProperty("winners")
    private int winners;

    public normalInfo getInfo() {
        return info;
    }

    public DialogResult getDialog() {
        return dialog;
    }

    public List<leaderboard_items> getList() {
        return list;
    }

    public String getText() {
        return text;
    }

    public int getPrize() {
        return prize;
    }

    public int getWinners() {
        return winners;
    }
}
