/*
 * Read-only Jackson binding for one round: a "focus" flag, lists of questionsItem and answersItem,
 * and string values for "sec", "name", "backImg", "price_model" and "extra_sec". Instances arrive
 * nested under the "speedy" key of newSeesion. Callers read each list and value through its
 * getter.
 */
package com.allefen.QDay.core.Response.speedy;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class getQuestSpeedy {

    /**
     * This is a primitive, so an absent "focus" key reads as false rather than null.
     */
    @JsonProperty("focus")
    private boolean focus;
    public boolean isFocus() {return focus;}

    @JsonProperty("questions")
    private List<questionsItem> questions;

    @JsonProperty("answers")
    private List<answersItem> answers;

    /**
     * These values are kept as the raw JSON strings, and Jackson performs no conversion on them.
     */
    @JsonProperty("sec")
    private String sec;

    @JsonProperty("name")
    private String name;

    @JsonProperty("backImg")
    private String backImg;

    /**
     * Snake-case keys map to fields and getters of the same name, so the underscores appear in the
     * Java accessors too.
     */
    @JsonProperty("price_model")
    private String price_model;

    @JsonProperty("extra_sec")
    private String extra_sec;

    public List<questionsItem> getQuestions(){
        return questions;
    }

    public List<answersItem> getAnswers() {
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

    public String getExtra_sec() {
        return extra_sec;
    }



}
