/*
 * Jackson target for a life-use reply: a success flag, an int sec, a full GetQuestResult under
 * data, a UseLifeBuyOne under buyOne, and a Properties object.
 */
package com.allefen.QDay.core.Response.Quest;

import com.allefen.QDay.core.Response.Login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UseLifeResult {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("sec")
    private int sec;
    /**
     * The nested GetQuestResult's qMax has no JsonProperty key of its own, so this mapping leaves
     * it unset.
     */
    @JsonProperty("data")
    private GetQuestResult data;
    @JsonProperty("buyOne")
    private UseLifeBuyOne buyOne;
    @JsonProperty("properties")
    private Properties properties;

    public boolean isSuccess() {
        return success;
    }

    public int getSec() {
        return sec;
    }

    public GetQuestResult getData() {
        return data;
    }

    public Properties getProperties() {
        return properties;
    }

    public UseLifeBuyOne getBuyOne() {
        return buyOne;
    }
}
