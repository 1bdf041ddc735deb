/*
 * Public-field record of one comment: author name, avatar URL, creation time, digg count and text.
 */
package com.alvoro.details.model.entity;

public class Comment {
    public String user_name;
    public String user_profile_image_url;
    public long   create_time;
    public int    digg_count;
    public String text;
}
