/*
 * Read-only story entry made of two color strings, an image string, a name and an int id, with
 * getters only and no annotations, so any mapping follows the field names.
 */
package com.allefen.QDay.core.Request.Story;

public class story_item {
    String colorStory1;
    String colorStory2;
    String imageStory;
    String name;
    int id;

    public int getId() {
        return id;
    }

    public String getColorStory1() {
        return colorStory1;
    }

    public String getColorStory2() {
        return colorStory2;
    }

    public String getImageStory() {
        return imageStory;
    }

    public String getName() {
        return name;
    }
}
