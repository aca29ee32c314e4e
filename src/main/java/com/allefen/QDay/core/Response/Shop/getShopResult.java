/*
 * Decodes a shop reply: banners, three item lists (ticket, golden, life) each with its own
 * description text, a default value, a reference text and an optional dialog, all exposed through
 * getters.
 */
package com.allefen.QDay.core.Response.Shop;

import com.allefen.QDay.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class getShopResult {

    @JsonProperty("banner")
    private List<banner_item> banner;
    @JsonProperty("ticketDesc")
    private String ticketDesc;
    @JsonProperty("lifeDesc")
    private String lifeDesc;
    @JsonProperty("goldenDesc")
    private String goldenDesc;
    /**
     * "default" is a reserved word in Java, so the field is spelled defaultt and the annotation
     * restores the JSON key name.
     */
    @JsonProperty("default")
    private String defaultt;
    @JsonProperty("textRef")
    private String textRef;

    /**
     * ticket, golden and life all use object_items, so the same price and tag fields apply to each
     * list; a missing key leaves that list null.
     */
    @JsonProperty("ticket")
    private List<object_items> ticket;

    @JsonProperty("golden")
    private List<object_items> golden;

    @JsonProperty("life")
    private List<object_items> life;

    @JsonProperty("dialog")
    private DialogResult dialog;

    public String getTextRef() {
        return this.textRef;
    }

    public List<object_items> getTicket() {
        return this.ticket;
    }

    public List<object_items> getLife() {
        return this.life;
    }

    public String getTicketDesc() {
        return this.ticketDesc;
    }

    public String getLifeDesc() {
        return this.lifeDesc;
    }

    public List<object_items> getGolden() {
        return this.golden;
    }

    public String getGoldenDesc() {
        return this.goldenDesc;
    }

    public String getDefaultt() {
        return this.defaultt;
    }

    public List<banner_item> getBanner() {
        return this.banner;
    }

    public DialogResult getDialog() {
        return this.dialog;
    }
}
