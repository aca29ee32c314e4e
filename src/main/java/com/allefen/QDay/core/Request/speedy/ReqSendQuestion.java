/*
 * Request body made of a long session number, an int question number, a string answer and an int
 * finish value, each written by Jackson under its annotated key.
 */
package com.allefen.QDay.core.Request.speedy;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqSendQuestion {
    @JsonProperty("session")
    private long session;
    @JsonProperty("question")
    private int question;
    @JsonProperty("answer")
    private String answer;
    /**
     * finish is an int rather than a boolean, so the caller passes a number and Jackson writes it
     * as a JSON number.
     */
    @JsonProperty("finish")
    private int finish;

    public ReqSendQuestion(long session, int question, String answer, int finish) {
        this.session = session;
        this.question = question;
        this.answer = answer;
        this.finish = finish;
    }
}
