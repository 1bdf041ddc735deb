/*
 * Serializable holder pairing a video URL with its description, set and read through plain
 * accessors with no checks.
 */
package com.alvoro.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {

    private String mDescription;
    private String mVideoUrl;

    public void setDescription(String des) {
        mDescription = des;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setVideoUrl(String url) {
        mVideoUrl = url;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }
}
