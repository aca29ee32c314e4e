/*
 * Holds one question read by Jackson from the "text" and "answer" keys, plus a seen flag that
 * other code sets and reads.
 */
package com.allefen.QDay.core.Response.DailyChalenge;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DailyQuestions {

    @JsonProperty("text")
    private String text;
    @JsonProperty("answer")
    private boolean answer;
    /**
     * Has no JSON annotation; it starts false and changes only through setSeen.
     */
    boolean isSeen = false;

    public String getText() {
        return text;
    }

    public boolean isAnswer() {
        return answer;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }
}
