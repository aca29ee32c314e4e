/*
 * Request body with one mobile field, serialized from the annotated private field because it has
 * no getter.
 */
package com.allefen.QDay.core.Response.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqLogin {
    @JsonProperty("mobile")
    private String mobile;

    public reqLogin(String mobile){
        this.mobile = mobile;
    }
}
