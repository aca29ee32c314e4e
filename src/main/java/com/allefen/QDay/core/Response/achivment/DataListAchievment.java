/*
 * Holds one item of ResultAchievment's list: the condition's description, text, type and value,
 * the prize type and value, an image, level, order, score, and done and lock flags. Unlike the
 * other response classes, it has a setter, setDone, so callers can change the done flag after
 * parsing.
 */
package com.allefen.QDay.core.Response.achivment;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataListAchievment {

    @JsonProperty("id")
    int id;

    @JsonProperty("descCondition")
    String descCondition;

    @JsonProperty("textCondition")
    String textCondition;

    @JsonProperty("typeCondition")
    String typeCondition;

    /**
     * valueCondition is a string while valuePrize is an int, so the two cannot be compared without
     * parsing.
     */
    @JsonProperty("valueCondition")
    String valueCondition;

    @JsonProperty("valuePrize")
    int valuePrize;

    @JsonProperty("typePrize")
    String typePrize;

    @JsonProperty("image")
    String image;

    @JsonProperty("level")
    int level;

    /**
     * The JSON key itself is spelled "orderr". The annotation must keep that spelling whatever the
     * field is called, or the value stays 0.
     */
    @JsonProperty("orderr")
    int orderr;

    @JsonProperty("score")
    int score;

    /**
     * isDone is bound explicitly because, by bean naming, the isDone() getter alone would imply a
     * property named "done".
     */
    @JsonProperty("isDone")
    boolean isDone;

    @JsonProperty("isLock")
    boolean isLock;


    public int getId() {
        return id;
    }

    public String getDescCondition() {
        return descCondition;
    }

    public String getTextCondition() {
        return textCondition;
    }

    public String getTypeCondition() {
        return typeCondition;
    }

    public String getValueCondition() {
        return valueCondition;
    }

    public int getValuePrize() {
        return valuePrize;
    }

    public String getTypePrize() {
        return typePrize;
    }

    public String getImage() {
        return image;
    }

    public int getLevel() {
        return level;
    }

    public int getOrderr() {
        return orderr;
    }

    public int getScore() {
        return score;
    }

    public boolean isDone() {
        return isDone;
    }

    public boolean isLock() {
        return isLock;
    }

    /**
     * This changes only this in-memory object. Later calls to isDone() return the new value.
     */
    public void setDone(boolean done) {
        isDone = done;
    }
}
