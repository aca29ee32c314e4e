/*
 * Holds one parsed league board reply. Jackson fills the private fields by reflection from the key
 * named in each annotation, and callers read them only through the getters, since there are no
 * setters. The nested objects are parsed into the sibling classes data_list, data_self, data_info
 * and point5, plus a DialogResult.
 */
package com.allefen.QDay.core.Response.SpecialBoard;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ResultSpeacialLeague {

    @JsonProperty("text")
    private String text;

    @JsonProperty("prize")
    private int prize;

    @JsonProperty("winners")
    private int winners;

    @JsonProperty("dialog")
    private DialogResult dialog;

    /**
     * This field shares its name with its element type. Only the annotation key "list" decides
     * which JSON array fills it, and an absent key leaves the field null.
     */
    @JsonProperty("list")
    private List<data_list> data_list;

    @JsonProperty("self")
    private data_self data_self;

    @JsonProperty("info")
    private data_info data_info;

    @JsonProperty("reverse_del")
    private point5 reverse_del;

    public String getText() {
        return text;
    }

    public int getPrize() {
        return prize;
    }

    public int getWinners() {
        return winners;
    }

    public DialogResult getDialog() {
        return dialog;
    }

    public List<data_list> getData_list() {
        return data_list;
    }

    public data_self getData_self() {
        return data_self;
    }

    public data_info getData_info() {
        return data_info;
    }

    public point5 getReverse_del() {
        return reverse_del;
    }
}
