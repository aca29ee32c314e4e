package com.allefen.QDay.Main.Recycler;

/**
 * One row of FragReceive's list. RelReceive draws a row from its position only.
 */
public class ModelRecycler {
    private String title;

    public ModelRecycler(String title) {
        this.title = title;
    }
}
