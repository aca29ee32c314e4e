/*
 * A day's reward: the type, matched against golden and silver, and the count shown beside it.
 */
package com.allefen.QDay.Main.Dialogs.DailyLogin;

public class gift {
    String type;
    int val;

    public String getType() {
        return type;
    }

    public int getVal() {
        return val;
    }
}
