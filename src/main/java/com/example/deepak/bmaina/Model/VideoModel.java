/*
 * A search result: the title is displayed and video_id builds the embed url. It is Serializable so
 * Video_player can receive the list through its intent.
 */
package com.example.deepak.bmaina.Model;

import java.io.Serializable;

public class VideoModel implements Serializable {

    private String title;
    private String video_id;

    public String getTitle() {
        return title;
    }

    public String getVideo_id() {
        return video_id;
    }
}
