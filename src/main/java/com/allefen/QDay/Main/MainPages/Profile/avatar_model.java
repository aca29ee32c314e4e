package com.allefen.QDay.Main.MainPages.Profile;

/**
 * One avatar of the profile cover flow: its image URL and its server id.
 */
public class avatar_model {
    private String url;
    private int id;

    public avatar_model(String url, int id) {
        this.url = url;
        this.id = id;
    }

    public String getUrl() {
        return url;
    }
}
