/*
 * Holds a message-list reply from JSON: the items, an optional dialog, two ban flags for text and
 * images, and the last support ID.
 */
package com.allefen.QDay.core.Response.Messanger;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.util.ArrayList;
import java.util.List;

public class GetMessageResult {
    /**
     * Empty, not null, when the key is missing or null, so a first message can be added to it.
     */
    @JsonProperty("list")
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private List<GetMessage_Item> list = new ArrayList<>();
    @JsonProperty("dialog")
    private DialogResult dialog;
    @JsonProperty("ban_text")
    private boolean ban_text;
    @JsonProperty("ban_image")
    private boolean ban_image;
    @JsonProperty("lastSupportID")
    private int lastSupportID;

    public int getLastSupportID() {
        return lastSupportID;
    }

    public boolean isBan_text() {
        return ban_text;
    }

    public boolean isBan_image() {
        return ban_image;
    }

    /**
     * Returns the live list, not a copy, so items a caller adds to it become part of this result.
     */
    public List<GetMessage_Item> getList() {
        return list;
    }

    public DialogResult getDialog() {
        return dialog;
    }
}
