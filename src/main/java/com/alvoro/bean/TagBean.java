/*
 * Carries one tag's id and name and its counters for original posts, fans, forwards, clicks,
 * videos and audio. Only id and name have setters, so callers can only read the counters.
 */
package com.alvoro.bean;

import java.io.Serializable;

public class TagBean implements Serializable {

    private int tagId;

    private String name;

    private int originalNum;

    private int fansNum;

    private int forwardNum;

    private int clickNum;

    private boolean isFollowed;

    private int videoNum;

    private int audioNum;

    public int getVideoNum() {
        return videoNum;
    }

    public int getAudioNum() {
        return audioNum;
    }

    /**
     * Public selection flag, false on construction, that callers set directly rather than through
     * a setter.
     */
    public boolean isSelect = false;

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }


    public void setName(String name) {
        this.name = name;
    }

    public int getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }

    public int getOriginalNum() {
        return originalNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public int getClickNum() {
        return clickNum;
    }

    public boolean isFollowed() {
        return isFollowed;
    }
}
