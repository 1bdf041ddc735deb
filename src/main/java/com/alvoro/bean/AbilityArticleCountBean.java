/*
 * Holds audio and video article counts for one ability, plus type codes where -1 means every type
 * and 4 and 5 match ArticleBean's audio and video types.
 */
package com.alvoro.bean;

public class AbilityArticleCountBean {

    private int audio;
    private int video;
    private int all;

    public int getAudioArticleCount() {
        return audio;
    }
    public int getVideoArticleCount() {
        return video;
    }

    public static final int ABILITY_ARTICLE_TYPE_ALL = -1; // 全部类型
    public static final int ABILITY_ARTICLE_TYPE_AUDIO = 4; // 音频
    public static final int ABILITY_ARTICLE_TYPE_VIDEO = 5; // 视频
}
