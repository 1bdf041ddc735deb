/*
 * Serializable value object for one attachment: an id, its URL, a thumbnail, a numeric type code,
 * a duration and a size. The setters store values exactly as given, with no range or null checks.
 */
package com.alvoro.bean;

import java.io.Serializable;

/**
 * 附件：图片、音频或视频
 */
public class Attachment implements Serializable {

    private String id;
    private String url;
    private String thumbnail; // 缩略图
    /**
     * A plain int; setType accepts any value, including codes other than the two noted here.
     */
    private int type; // 2 音频 3 视频
    private int duration; // 时长（秒）
    /**
     * Kept as a long, so it can hold values above Integer.MAX_VALUE (about 2.1 billion); this
     * class does not fix a unit.
     */
    private long size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
