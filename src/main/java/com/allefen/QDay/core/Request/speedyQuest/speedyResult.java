/*
 * Response holding a list of speedy_questions, a list of speedy_answers and four strings (sec,
 * name, backImg, price_model). Jackson fills the private fields from the annotated keys, and the
 * class exposes them read-only through getters.
 */
package com.allefen.QDay.core.Request.speedyQuest;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class speedyResult {
    @JsonProperty("questions")
    private List<speedy_questions> questions;
    @JsonProperty("answers")
    private List<speedy_answers> answers;
    @JsonProperty("sec")
    private String sec;
    @JsonProperty("name")
    private String name;
    @JsonProperty("backImg")
    private String backImg;
    /**
     * The JSON key and the field both keep the underscore, so the getter is getPrice_model;
     * renaming the field alone would leave the annotation in charge of the key.
     */
    @JsonProperty("price_model")
    private String price_model;

    public List<speedy_questions> getQuestions() {
        return questions;
    }

    public List<speedy_answers> getAnswers() {
        return answers;
    }

    public String getSec() {
        return sec;
    }

    public String getName() {
        return name;
    }

    public String getBackImg() {
        return backImg;
    }

    public String getPrice_model() {
        return price_model;
    }
}
