/*
 * Serializable holder for one media item: cover, audio and video URLs, a title, an int duration
 * count and a long current position. Every field is set and read through plain accessors, and none
 * is derived from another. Java serialization writes all six fields.
 */
package com.alvoro.bean;

import java.io.Serializable;

public class MediaBean implements Serializable {
    private String mCoverUrl;
    private String mAudioUrl;
    private String mVideoUrl;
    private String mTitle;
    private int mDurationSecond;
    private long mCurrentPosition;

    /**
     * Only the position has a long type; the duration is an int.
     */
    public void setCurrentPosition(long mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDurationSecond(int mDurationSecond) {
        this.mDurationSecond = mDurationSecond;
    }

    public int getDurationSecond() {
        return mDurationSecond;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setCoverUrl(String mCoverUrl) {
        this.mCoverUrl = mCoverUrl;
    }

    public void setAudioUrl(String mAudioUrl) {
        this.mAudioUrl = mAudioUrl;
    }

    public String getAudioUrl() {
        return mAudioUrl;
    }

    public void setVideoUrl(String mVideoUrl) {
        this.mVideoUrl = mVideoUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }
}
