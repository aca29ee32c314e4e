package com.allefen.QDay.core.Response.Messanger;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetMessageResult {
    /**
     * Null, not empty, when the key is missing, so callers that iterate it must guard.
     */
    @JsonProperty("list")
    private List<GetMessage_Item> list;
    @JsonProperty("dialog")
    private DialogResult dialog;
    /**
     * The two ban flags are independent, so text can be blocked while images are allowed. Missing
     * keys mean false.
     */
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

    public List<GetMessage_Item> getList() {
        return list;
    }

    public DialogResult getDialog() {
        return dialog;
    }
}
