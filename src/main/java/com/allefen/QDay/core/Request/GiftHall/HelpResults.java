/*
 * Wraps the help entries found under the JSON key "list"; getHelpList returns that parsed list, or
 * null if the key was absent.
 */
package com.allefen.QDay.core.Request.GiftHall;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class HelpResults {

    @JsonProperty("list")
    private List<HallHelpList> list;

    public List<HallHelpList> getHelpList() {
        return list;
    }
}
