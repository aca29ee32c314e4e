/*
 * Holds one speedy question as read from JSON. It keeps the question's id, text, category name and
 * image, two background colors, and flags for whether it was seen or skipped.
 * RelSpeedyAnswerList_Item sends this id with each answer and marks the question seen after a
 * correct answer or an applied skip.
 */
package com.allefen.QDay.Main.Quests.SpeedyQuest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class mQuest {


    public mQuest() {
    }


    public mQuest(int id, String title, String catName, String catImg, String backColor_1,String backColor_2) {
        this.id = id;
        this.title = title;
        this.catName = catName;
        this.catImg = catImg;
        this.backColor_1 = backColor_1;
        this.backColor_2 = backColor_2;
    }



    public boolean isSeen() {
        return isSeen;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }

    /**
     * Starts false and is only set true by the answer row.
     */
    boolean isSeen=false;


    boolean skip=false;




    int id;
    private String title;


    public boolean isSkip() {
        return skip;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    /**
     * The annotations bind these private fields to the JSON keys backColor_1 and backColor_2, so
     * Jackson can fill them although they have no setters.
     */
    @JsonProperty("backColor_1")
    private String backColor_1;

    @JsonProperty("backColor_2")
    private String backColor_2;


    private String catName;
    private String catImg;




    public String getCatImg() {
        return catImg;
    }


    public String getBackColor_1() {
        return backColor_1;
    }



    public String getBackColor_2() {
        return backColor_2;
    }


    public String getCatName() {
        return catName;
    }



    public int getId() {
        return id;
    }






}
