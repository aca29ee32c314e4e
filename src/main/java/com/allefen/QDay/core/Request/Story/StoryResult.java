/*
 * Read-only holder of story_item entries and a text; it has no annotations, so any mapping follows
 * the field names.
 */
package com.allefen.QDay.core.Request.Story;

import java.util.List;

public class StoryResult {
    List<story_item> list;
    String textStory;

    public List<story_item> getList() {
        return list;
    }

    public String getTextStory() {
        return textStory;
    }
}
