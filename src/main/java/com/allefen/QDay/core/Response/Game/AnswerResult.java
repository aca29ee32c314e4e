/*
 * Represents the server's reply to a submitted answer: the answer text and ID, success, timeout
 * and finished flags, a gift string, and nested LoginData, Properties and TryItem objects. Jackson
 * fills every field from its annotated key, and the class offers only getters.
 */
package com.allefen.QDay.core.Response.Game;

import com.allefen.QDay.core.Response.Login.LoginData;
import com.allefen.QDay.core.Response.Login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AnswerResult {

    @JsonProperty("answerText")
    private String answerText;
    @JsonProperty("success")
    private boolean success ;
    @JsonProperty("loginData")
    private LoginData loginData ;
    @JsonProperty("timeout")
    private boolean timeout ;
    @JsonProperty("isFinished")
    private boolean isFinished ;
    @JsonProperty("answerID")
    private int answerID ;
    @JsonProperty("gift")
    private String gift ;
    /**
     * The JSON key is "try", which is a Java keyword, so the field needs another name and the
     * annotation links the two.
     */
    @JsonProperty("try")
    private TryItem tryItem ;
    @JsonProperty("properties")
    private Properties properties ;

    public String getAnswerText() {
        return answerText;
    }

    public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public int getAnswerID() {
        return answerID;
    }

    public String getGift() {
        return gift;
    }

    public TryItem getTryItem() {
        return tryItem;
    }

    public Properties getProperties() {
        return properties;
    }
}
