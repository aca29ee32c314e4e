/*
 * Jackson target for the reply to an answer: a boolean answer, a long answerId, message and
 * finishMessage strings, timeout and useLife flags, and a Properties object.
 */
package com.allefen.QDay.core.Response.Quest;

import com.allefen.QDay.core.Response.Login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CheckAnswerResult {
    @JsonProperty("answer")
    private boolean answer;
    @JsonProperty("answerId")
    private long answerId;
    @JsonProperty("message")
    private String message;
    /**
     * The timeout key is read through isTimeOut, which is capitalised differently from the field.
     */
    @JsonProperty("timeout")
    private boolean timeout;
    @JsonProperty("finishMessage")
    private String finishMessage;
    @JsonProperty("properties")
    private Properties properties;
    /**
     * Like the other primitive booleans here, this field is false when its key is absent.
     */
    @JsonProperty("useLife")
    private boolean useLife;

    public boolean isAnswer() {
        return answer;
    }

    public long getAnswerId() {
        return answerId;
    }

    public String getMessage() {
        return message;
    }

    public boolean isTimeOut() {
        return timeout;
    }

    public boolean isUseLife() {
        return useLife;
    }

    public String getFinishMessage() {
        return finishMessage;
    }

    public Properties getProperties() {
        return properties;
    }
}
