/*
 * Holds one footer tab's container, icon and label views plus two drawable ids: RelFooter.setStyle
 * shows imageYellow when the tab is selected and blueImage otherwise.
 */
package com.allefen.QDay.Main.Footer;

import android.view.View;

public class ModelFooter {

    View relativeLayout;
    View images ;
    View texts ;
    int imageYellow ;
    int blueImage ;


    /**
     * Views and ids are stored as given, with no null checks; callers cast images to ImageView and
     * texts to TextView.
     */
    public ModelFooter(View relativeLayout, View images, View texts, int imageYellow, int blueImage) {
        this.relativeLayout = relativeLayout;
        this.images = images;
        this.texts = texts;
        this.imageYellow = imageYellow;
        this.blueImage = blueImage;
    }

    public View getRelativeLayout() {
        return relativeLayout;
    }

    public View getImages() {
        return images;
    }

    public View getTexts() {
        return texts;
    }

    public int getImageYellow() {
        return imageYellow;
    }

    public int getBlueImage() {
        return blueImage;
    }


}
