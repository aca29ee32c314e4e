/*
 * Decodes a rule list plus its version string from JSON, and getVersion exposes the "version_rull"
 * key under a shorter name.
 */
package com.allefen.QDay.core.Response.Rule;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RuleResult {

    @JsonProperty("version_rull")
    private String version_rull;
    @JsonProperty("list")
    private List<RuleObject_Item> list;

    public List<RuleObject_Item> getList() {
        return this.list;
    }

    public String getVersion(){
        return this.version_rull;
    }
}
