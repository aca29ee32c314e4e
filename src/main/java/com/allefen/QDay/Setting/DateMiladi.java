/*
 * Converts a Shamsi date into a Gregorian day count. The count is then split into 400-, 100- and
 * 4-year Gregorian cycles and walked through the month lengths.
 */
package com.allefen.QDay.Setting;

/**
 * Shamsi (Jalali) to Gregorian conversion, the reverse of DateShamsi.
 */
public class DateMiladi {
    /**
     * Returns {year, month, day} of the Gregorian date, month and day counted from 1.
     */
    public int[] toGregorian(int jy, int jm, int jd) {
        jy += 1595;
        int days = -355668 + (365 * jy) + ((jy / 33) * 8) + (((jy % 33) + 3) / 4) + jd
                + ((jm < 7) ? (jm - 1) * 31 : ((jm - 7) * 30) + 186);
        int gy = 400 * (days / 146097);
        days %= 146097;
        // Centuries after the first in a 400-year cycle lack one leap day, which the decrement and
        // increment correct.
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365)
                days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || (gy % 400 == 0);
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        // gm counts from 0 here and is increased by one on return.
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        return new int[]{gy, gm + 1, gd};
    }
}
