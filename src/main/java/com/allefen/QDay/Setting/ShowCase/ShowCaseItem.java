/*
 * Holds one showcase step: the view to highlight, its title and description text, and an int id
 * that ShowCase attaches to the TapTarget it builds.
 */
package com.allefen.QDay.Setting.ShowCase;

import android.view.View;

public class ShowCaseItem {
    private View view;
    private String title;
    private String desc;
    private int id;

    public ShowCaseItem(View view, String title, String desc) {
        this.view = view;
        this.title = title;
        this.desc = desc;
        // The id defaults to 0 when none is given.
        this.id = 0;
    }

    public ShowCaseItem(View view, String title, String desc, int ID) {
        this.view = view;
        this.title = title;
        this.desc = desc;
        this.id = ID;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public View getView() {
        return view;
    }

    public String getDesc() {
        return desc;
    }
}
