/*
 * Groups one shopBannerItem under each of the keys life, ticket and golden, the same three names
 * as getShopResult's item lists; an absent key leaves its field null.
 */
package com.allefen.QDay.core.Response.Shop;

import com.fasterxml.jackson.annotation.JsonProperty;

public class shopBanner {

    @JsonProperty("life")
    private shopBannerItem life;
    @JsonProperty("ticket")
    private shopBannerItem ticket;
    @JsonProperty("golden")
    private shopBannerItem golden;

    public shopBannerItem getLife() {
        return this.life;
    }

    public shopBannerItem getTicket() {
        return this.ticket;
    }

    public shopBannerItem getGolden() {
        return this.golden;
    }
}
