/*
 * JSON body carrying a single numeric id under the key "id".
 */
package com.allefen.QDay.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqID {

    @JsonProperty("id")
    private long id;

    public ReqID(long id){
        this.id = id;
    }
}
