/*
 * Holds one answer option of a speedy question. It stores the id, the title shown, and flags
 * recording whether the option was answered and which effect it produced. RelSpeedyAnswerList_Item
 * sets these flags after a successful reply and reads them on rebind to restore the row's colors.
 */
package com.allefen.QDay.Main.Quests.SpeedyQuest;

public class mAnswer {


    public mAnswer() {
    }



    /**
     * The id is either a special value such as "#skip", "#time", "#life", "#shuffle", "#ticket",
     * "#golden", "#light" or "#bomb", or a normal answer id. It is sent to the server as the
     * chosen answer.
     */
    public mAnswer(String id, String answer_title) {
        this.id=id;
        this.title=answer_title;

    }


    /**
     * Set true on a successful reply. While true, onStart keeps the option locked and redraws the
     * style of its recorded effect.
     */
    boolean isAnswer=false;
    boolean isSkip=false;
    boolean useExtraTime=false;
    boolean getTicket=false;
    boolean getGOlden=false;
    boolean getLife=false;
    boolean isSkiped=false;
    boolean getLight=false;
    boolean isBomb=false;


    public boolean isGetLight() {
        return getLight;
    }

    public void setGetLight(boolean getLight) {
        this.getLight = getLight;
    }

    public boolean isBomb() {
        return isBomb;
    }

    public void setBomb(boolean bomb) {
        isBomb = bomb;
    }

    public boolean isUseExtraTime() {
        return useExtraTime;
    }

    public void setUseExtraTime(boolean useExtraTime) {
        this.useExtraTime = useExtraTime;
    }

    public boolean isGetTicket() {
        return getTicket;
    }

    public void setGetTicket(boolean getTicket) {
        this.getTicket = getTicket;
    }

    public boolean isGetGOlden() {
        return getGOlden;
    }

    public void setGetGOlden(boolean getGOlden) {
        this.getGOlden = getGOlden;
    }

    public boolean isGetLife() {
        return getLife;
    }

    public void setGetLife(boolean getLife) {
        this.getLife = getLife;
    }

    public boolean isSkiped() {
        return isSkiped;
    }

    public void setSkiped(boolean skiped) {
        isSkiped = skiped;
    }

    public boolean isSkip() {
        return isSkip;
    }

    public void setSkip(boolean skip) {
        isSkip = skip;
    }



    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    String id;

}
