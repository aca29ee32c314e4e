package com.allefen.QDay.Setting;

import java.util.Calendar;
import java.util.Date;

/**
 * The Shamsi (Jalali) date of a Gregorian date, in the device's time zone. Fields are unpadded
 * numbers: 1402, 5, 7.
 */
public class DateShamsi {
    public int year;
    public int month;
    public int date;

    public DateShamsi(Date gregorian) {
        Calendar c = Calendar.getInstance();
        c.setTime(gregorian);
        int gy = c.get(Calendar.YEAR);
        int gm = c.get(Calendar.MONTH) + 1;
        int gd = c.get(Calendar.DAY_OF_MONTH);
        // Day count from a fixed epoch, then the 33-year Jalali cycle (12053 days).
        int[] daysBefore = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = (gm > 2) ? (gy + 1) : gy;
        int days = 355666 + (365 * gy) + ((gy2 + 3) / 4) - ((gy2 + 99) / 100) + ((gy2 + 399) / 400) + gd + daysBefore[gm - 1];
        int jy = -1595 + (33 * (days / 12053));
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        if (days < 186) {
            month = 1 + (days / 31);
            date = 1 + (days % 31);
        } else {
            month = 7 + ((days - 186) / 30);
            date = 1 + ((days - 186) % 30);
        }
        year = jy;
    }
}
