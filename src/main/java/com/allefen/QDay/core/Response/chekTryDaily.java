/*
 * Response with a success flag, a Properties block and a UseLifeBuyOne object read from the
 * "shopItem" key, all set by Jackson.
 */
package com.allefen.QDay.core.Response;

import com.allefen.QDay.core.Response.Login.Properties;
import com.allefen.QDay.core.Response.Quest.UseLifeBuyOne;
import com.fasterxml.jackson.annotation.JsonProperty;

public class chekTryDaily {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("properties")
    private Properties properties;

    /**
     * This is typed as UseLifeBuyOne, while MainResults maps the same key name to object_items.
     */
    @JsonProperty("shopItem")
    private UseLifeBuyOne shopItem;

    public UseLifeBuyOne getShopItem() {
        return shopItem;
    }

    public Properties getProperties() {
        return properties;
    }

    public boolean isSuccess() {
        return success;
    }
}
