/*
 * Request body carrying a single mobile number, set by the constructor and written under the JSON
 * key "mobile".
 */
package com.allefen.QDay.core.Request.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqMobile {


    @JsonProperty("mobile")
    private String mobile;

    public ReqMobile(String mob)
    {
        this.mobile = mob;
    }
}
