/*
 * Request body of the gift claim; Jackson writes the field under the key "day".
 */
package com.allefen.QDay.Main.Dialogs.DailyLogin;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqDay {
    @JsonProperty("day")
    int day;

    public reqDay(int day) {
        this.day = day;
    }
}
