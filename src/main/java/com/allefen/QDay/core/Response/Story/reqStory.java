/*
 * Carries a single story id, fixed at construction; the class has no getter and no annotations.
 */
package com.allefen.QDay.core.Response.Story;

public class reqStory {

    int id;

    public reqStory(int id) {
        this.id = id;
    }
}
