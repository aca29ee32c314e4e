/*
 * Holds a leaderboard reply: rows of ItemLeaderBorder, a DialogResult that may be absent, and a
 * SelfLeaderBoard entry under the "self" key.
 */
package com.allefen.QDay.core.Response.LeaderBoard;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.allefen.QDay.core.Response.ItemLeaderBorder;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ListLeaderBoard {

    /**
     * The field is named borderList but its JSON key stays "list", so renaming the field does not
     * change the wire format.
     */
    @JsonProperty("list")
    private List<ItemLeaderBorder> borderList ;
    @JsonProperty("dialog")
    private DialogResult dialog;
    @JsonProperty("self")
    private SelfLeaderBoard self ;

    public DialogResult getDialog() {
        return dialog;
    }

    public List<ItemLeaderBorder> getBorderList() {
        return borderList;
    }

    public SelfLeaderBoard getSelf() {
        return self;
    }
}
