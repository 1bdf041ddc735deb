/*
 * Extends the user profile with fan, post, forward and click counts and its own fields for id,
 * name and per-platform verification. The overridden getters read these fields instead of the
 * parent's, so the inherited showIdentifyBtn and the returned id and nickname reflect this data.
 */
package com.alvoro.bean;

import java.io.Serializable;

public class VipUserBean extends UserProfileBean implements Serializable {

    /**
     * Shadows the parent's user id: getUserId returns this field, while the inherited setUserId
     * still writes the parent's field.
     */
    private String userId;

    private String name;

    private long fansNum;

    private long originalNum;

    private long forwardNum;

    private long clickNum;

    private int status;

    /**
     * These status flags, not the parent's auth fields, back the four overridden verification
     * getters.
     */
    private boolean weixinOauthStatus;

    private String weixinOauthIntro;

    private boolean douyinOauthStatus;

    private String douyinOauthIntro;

    private boolean toutiaoOauthStatus;

    private String toutiaoOauthIntro;

    private boolean appOauthStatus;

    private String appOauthIntro;

    public long getOriginalNum() {
        return originalNum;
    }

    public long getFansNum() {
        return fansNum;
    }

    @Override
    public boolean getAppIdentify() {
        return appOauthStatus;
    }

    @Override
    public boolean getDouyinIdentify() {
        return douyinOauthStatus;
    }

    @Override
    public boolean getToutiaoIdentify() {
        return toutiaoOauthStatus;
    }

    @Override
    public boolean getWeixinIdentify() {
        return this.weixinOauthStatus;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getNickname() {
        return name;
    }

    /**
     * Writes the same name field that getNickname returns, so a set is seen on the next read.
     */
    @Override
    public void setNickname(String nickname) {
        this.name = nickname;
    }

}
