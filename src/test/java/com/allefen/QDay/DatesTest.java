/*
 * Checks that Setting.toMiladi turns a Shamsi date into an unpadded Gregorian "year-month-day"
 * string, taking "/" or "-" as the separator, and that today's Shamsi date from getTodayDate(true)
 * converts back to the system's current date.
 */
package com.allefen.QDay;

import com.allefen.QDay.Setting.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** The Iranian-calendar dates that the daily prompts and the messenger rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatesTest {

    @Test
    public void shamsiDatesConvertBothWays() {
        assertEquals("2024-3-20", Setting.toMiladi("1403/1/1"));
        assertEquals("2023-3-21", Setting.toMiladi("1402-1-1"));
        assertEquals("1979-2-11", Setting.toMiladi("1357/11/22"));
        // An empty input gives a fixed date instead of failing.
        assertEquals("2010-10-10", Setting.toMiladi(""));

        LocalDate today = LocalDate.now();
        assertEquals(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth(),
                Setting.toMiladi(new Setting().getTodayDate(true)));
    }
}
