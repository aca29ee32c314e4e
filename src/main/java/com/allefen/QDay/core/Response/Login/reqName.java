/*
 * Request body holding one name, set by the constructor and serialized from the annotated field.
 */
package com.allefen.QDay.core.Response.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqName {
    @JsonProperty("name")
    private String name;
    public reqName(String name){
        this.name = name;
    }
}
