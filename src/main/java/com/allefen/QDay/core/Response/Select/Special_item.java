/*
 * Holds one display entry decoded by Jackson from JSON, with colours, images, names, pricing and
 * counters as plain fields behind read-only getters. Each field binds to exactly the key in its
 * annotation, so renaming a field is harmless but changing an annotation string breaks the
 * mapping. Nothing is computed here, and keys missing from the JSON leave Strings null and numbers
 * zero.
 */
package com.allefen.QDay.core.Response.Select;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Special_item {

    /**
     * backColor, backColor_1, backColor_2, backColor2 and backColor_v2 are five distinct JSON
     * keys, so a consumer must pick the getter that matches the exact key it needs.
     */
    @JsonProperty("backColor")
    private String backColor;
    @JsonProperty("textTitleColor")
    private String textTitleColor;
    @JsonProperty("textContentColor")
    private String textContentColor;
    @JsonProperty("giftPanelColor")
    private String giftPanelColor;
    @JsonProperty("giftTextColor")
    private String giftTextColor;
    /**
     * count and canSee arrive as Strings rather than numbers or booleans, so callers that compare
     * or add them have to parse the text first.
     */
    @JsonProperty("count")
    private String count;
    @JsonProperty("canSee")
    private String canSee;
    @JsonProperty("textColor")
    private String textColor;
    @JsonProperty("backColor_1")
    private String backColor_1;
    @JsonProperty("backColor_2")
    private String backColor_2;
    @JsonProperty("iconCat")
    private String iconCat;
    /**
     * id and sec are long, so values past the int range still fit, unlike the int fields further
     * down.
     */
    @JsonProperty("id")
    private long id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("sec")
    private long sec;
    @JsonProperty("backImg")
    private String backImg;
    @JsonProperty("catImg")
    private String catImg;
    @JsonProperty("catName")
    private String catName;

    /**
     * The key is "prevID" with a capital D while the field is prevId; Jackson matches keys
     * case-sensitively by default, so the annotation must keep that spelling.
     */
    @JsonProperty("prevID")
    private long prevId;
    /**
     * prizeNum, alarmTime, price_count and isTop are int, and a JSON number outside the int range
     * makes Jackson fail the whole read rather than truncate it.
     */
    @JsonProperty("prizeNum")
    private int prizeNum;
    @JsonProperty("prizeModel")
    private String prizeModel;
    @JsonProperty("backColor2")
    private String backColor2;
    @JsonProperty("backImg2")
    private String backImg2;
    @JsonProperty("type")
    private String type;
    @JsonProperty("alarmTime")
    private int alarmTime;
    @JsonProperty("backColor_v2")
    private String backColor_v2;
    @JsonProperty("attr")
    private String attr;

    @JsonProperty("price_type")
    private String price_type;

    @JsonProperty("price_count")
    private int price_count;

    /**
     * isTop is kept as an int, so callers test it numerically, and it reads 0 when the key is
     * absent.
     */
    @JsonProperty("isTop")
    private int isTop;

    public String getPrice_type() {
        return this.price_type;
    }

    public int getPrice_count() {
        return this.price_count;
    }

    public String getBackColor_1() {
        return this.backColor_1;
    }

    public String getBackColor_2() {
        return this.backColor_2;
    }

    public String getCanSee() {
        return this.canSee;
    }

    public String getTextColor() {
        return this.textColor;
    }

    public String getBackColor() {
        return this.backColor;
    }

    public String getTextTitleColor() {
        return this.textTitleColor;
    }

    public String getTextContentColor() {
        return this.textContentColor;
    }

    public String getGiftPanelColor() {
        return this.giftPanelColor;
    }

    public String getGiftTextColor() {
        return this.giftTextColor;
    }

    public String getCount() {
        return this.count;
    }

    public String getIconCat() {
        return this.iconCat;
    }

    public String getName() {
        return this.name;
    }

    public String getDesc() {
        return this.desc;
    }

    public long getSec() {
        return this.sec;
    }

    public long getId() {
        return this.id;
    }

    public int getPrizeNum() {
        return this.prizeNum;
    }

    public String getBackImg() {
        return this.backImg;
    }

    public String getCatImg() {
        return this.catImg;
    }

    public String getCatName() {
        return this.catName;
    }

    public String getPrizeModel() {
        return this.prizeModel;
    }

    public long getPrevId() {
        return this.prevId;
    }

    public String getBackImg2() {
        return this.backImg2;
    }

    public String getBackColor2() {
        return this.backColor2;
    }

    public String getType() {
        return this.type;
    }

    public int getAlarmTime() {
        return this.alarmTime;
    }

    public String getBackColor_v2() {
        return this.backColor_v2;
    }

    public String getAttr() {
        return this.attr;
    }

    public int getIsTop() {
        return this.isTop;
    }
}
