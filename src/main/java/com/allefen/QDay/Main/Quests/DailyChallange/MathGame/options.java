/*
 * One answer choice: its integer value and whether it is the correct answer.
 */
package com.allefen.QDay.Main.Quests.DailyChallange.MathGame;

public class options {
    int value;
    boolean isAnswer;

    public options(int value, boolean isAnswer) {

        this.value = value;
        this.isAnswer = isAnswer;
    }

    public int getValue() {
        return value;
    }

    public boolean isAnswer() {
        return isAnswer;
    }
}
