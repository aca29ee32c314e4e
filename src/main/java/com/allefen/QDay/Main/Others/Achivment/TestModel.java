/*
 * Request body for the addVal post; Jackson writes it as one "type" field.
 */
package com.allefen.QDay.Main.Others.Achivment;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TestModel {

    @JsonProperty("type")
    String type;

    public TestModel(String type) {
        this.type = type;
    }
}
