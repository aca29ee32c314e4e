/*
 * Jackson target for one question: its number, name and title, an int sec, a HelpsItem of help
 * flags, the OptionItem choices and a Properties object. UseLifeResult nests one of these under
 * data.
 */
package com.allefen.QDay.core.Response.Quest;

import com.allefen.QDay.core.Response.Login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetQuestResult {
    @JsonProperty("qNum")
    private int qNum;
    @JsonProperty("qName")
    private String qName;
    @JsonProperty("title")
    private String title;
    @JsonProperty("sec")
    private int sec;
    @JsonProperty("helps")
    private HelpsItem helps;
    /**
     * This list stays null if the options key is absent.
     */
    @JsonProperty("options")
    private List<OptionItem> options;
    @JsonProperty("properties")
    private Properties properties;
    /**
     * qMax has no JsonProperty annotation and is the only field in the class with a setter,
     * setqMax. GetSessionResult carries its own qMax key.
     */
    private int qMax;

    public int getqMax() {
        return qMax;
    }

    public void setqMax(int qMax) {
        this.qMax = qMax;
    }

    public int getqNum() {
        return qNum;
    }

    public String getqName() {
        return qName;
    }

    public String getTitle() {
        return title;
    }

    public int getSec() {
        return sec;
    }

    public HelpsItem getHelps() {
        return helps;
    }

    public List<OptionItem> getOptions() {
        return options;
    }

    public Properties getProperties() {
        return properties;
    }
}
