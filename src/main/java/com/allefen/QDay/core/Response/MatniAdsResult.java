/*
 * Response whose "list" key holds one MatniAds_item object, not an array.
 */
package com.allefen.QDay.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MatniAdsResult {
    @JsonProperty("list")
    private MatniAds_item list;

    public MatniAds_item getList() {
        return list;
    }
}
