/*
 * Read-only Jackson binding for the "videoProgressive" object: its "list" array maps to
 * free_video_list entries and its "position" key to an int.
 */
package com.allefen.QDay.core.Response.free;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class free_videoProgressive {

    @JsonProperty("list")
    private List<free_video_list> list;

    /**
     * This is a primitive, so an absent "position" key leaves it at 0.
     */
    @JsonProperty("position")
    private int position;

    public List<free_video_list> getList() {
        return list;
    }

    public int getPosition() {
        return position;
    }



}
