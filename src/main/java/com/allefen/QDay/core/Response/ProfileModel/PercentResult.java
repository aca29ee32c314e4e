/*
 * Jackson target wrapping the list under key listCatQustion, with each element read as a
 * CatQuestionList.
 */
package com.allefen.QDay.core.Response.ProfileModel;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PercentResult {
    @JsonProperty("listCatQustion")
    List<CatQuestionList> listCatQustion;

    public List<CatQuestionList> getListCatQustion() {
        return listCatQustion;
    }
}
