/*
 * One entry of the daily list: the day number, a use flag (RelItemDaily styles 1 as checked and 0
 * as open) and a gift that may be null.
 */
package com.allefen.QDay.Main.Dialogs.DailyLogin;

public class dailyList {
    int day;
    int use;
    gift gift;

    public int getDay() {
        return day;
    }

    public int getUse() {
        return use;
    }

    public com.allefen.QDay.Main.Dialogs.DailyLogin.gift getGift() {
        return gift;
    }
}
