/*
 * One question-and-answer pair read from the question and answer keys. Unlike most response
 * classes here it has setters, so callers can change either text after reading.
 */
package com.allefen.QDay.core.Response.Faq;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ItemFaq {
    @JsonProperty("question")
    private String question;
    @JsonProperty("answer")
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
