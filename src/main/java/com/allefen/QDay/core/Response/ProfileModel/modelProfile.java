/*
 * Jackson target for a reply holding a DataList list under data, an int rank and a DialogResult
 * under dialog.
 */
package com.allefen.QDay.core.Response.ProfileModel;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class modelProfile {
    /**
     * If the data key is absent, this field stays null rather than becoming an empty list.
     */
    @JsonProperty("data")
    List<DataList> data;
    @JsonProperty("rank")
    int rank;

    public int getRank() {
        return rank;
    }

    public List<DataList> getData() {
        return data;
    }

    public DialogResult getDialog() {
        return dialog;
    }

    @JsonProperty("dialog")
    private DialogResult dialog;


}
