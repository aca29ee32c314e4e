/*
 * JSON body holding one integer under the key "id_ad", set once by the constructor.
 */
package com.allefen.QDay.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqMatniAd_Click {

    @JsonProperty("id_ad")
    private int id_ad;

    public ReqMatniAd_Click(int id_ad){
        this.id_ad = id_ad;
    }
}
