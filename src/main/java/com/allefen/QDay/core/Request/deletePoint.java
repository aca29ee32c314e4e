/*
 * JSON body holding one integer id under the key "id".
 */
package com.allefen.QDay.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class deletePoint {

    @JsonProperty("id")
    int id;

    public deletePoint(int id){
        this.id = id;
    }
}
