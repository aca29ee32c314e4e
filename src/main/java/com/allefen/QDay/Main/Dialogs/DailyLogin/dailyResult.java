/*
 * Reply of the daily list request: the current day and the entries, which the adapter uses as is.
 */
package com.allefen.QDay.Main.Dialogs.DailyLogin;

import java.util.List;

public class dailyResult {
    int day;
    public int getDay() {
        return day;
    }

    public List<dailyList> getList() {
        return list;
    }

    java.util.List<dailyList> list;
}
