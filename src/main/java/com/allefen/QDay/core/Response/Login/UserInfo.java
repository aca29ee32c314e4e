/*
 * A user's name, mobile, avatar and the int bz, read from JSON. Name and avatar have setters, so
 * they can be changed locally after reading, while mobile and bz keep what the server sent.
 */
package com.allefen.QDay.core.Response.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserInfo {
    @JsonProperty("name")
    private String name;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("avatar")
    private String avatar;
    @JsonProperty("bz")
    private int bz;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getBz() {
        return bz;
    }
}
