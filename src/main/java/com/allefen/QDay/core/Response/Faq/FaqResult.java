/*
 * Holds a list of ItemFaq entries along with two separate version strings, version_faq and
 * version_faq2, each bound to its own JSON key and read through getters.
 */
package com.allefen.QDay.core.Response.Faq;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FaqResult {


    @JsonProperty("list")
    private List<ItemFaq> list ;
    @JsonProperty("version_faq")
    private String version_faq ;
    @JsonProperty("version_faq2")
    private String version_faq2 ;

    public List<ItemFaq> getList() {
        return list;
    }

    public String getVersion_faq() {
        return version_faq;
    }

    public String getVersion_faq2() {
        return version_faq2;
    }
}
