/*
 * Response carrying four version strings keyed version_rull, version_faq, version_faq2 and
 * version_privacy; Jackson sets the private fields from these keys, and the getters return them
 * unchanged.
 */
package com.allefen.QDay.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataVersion {
    /**
     * The annotation, not the getter name, decides which key fills this field, so the spelling
     * must match the incoming JSON exactly.
     */
    @JsonProperty("version_rull")
    private String version_rull;
    @JsonProperty("version_faq")
    private String version_faq;
    @JsonProperty("version_faq2")
    private String version_faq2;
    @JsonProperty("version_privacy")
    private String version_privacy;

    public String getVersion_rull() {
        return version_rull;
    }

    public String getVersion_faq() {
        return version_faq;
    }

    public String getVersion_faq2() {
        return version_faq2;
    }

    public String getVersion_privacy() {
        return version_privacy;
    }
}
