/*
 * Jackson target for one element of Free_Result's ad list: six strings under the keys icon, name,
 * text, reward, btnText and btnLink, each returned unchanged by its getter.
 */
package com.allefen.QDay.core.Response.Raygan;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AdItems {
    @JsonProperty("icon")
    private String icon;
    @JsonProperty("name")
    private String name;
    @JsonProperty("text")
    private String text;
    /**
     * reward is a string here, while Free_Result's refReward and SessionItem's reward are ints.
     */
    @JsonProperty("reward")
    private String reward;
    @JsonProperty("btnText")
    private String btnText;
    @JsonProperty("btnLink")
    private String btnLink;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getReward() {
        return reward;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnLink() {
        return btnLink;
    }
}
