/*
 * Mutable bean for one user profile. It holds an int id, avatar, name, letter, a follow flag, and
 * int counters for forwards, clicks, originals and fans. It also holds a general oauthIntro and
 * String intro and status pairs for four channels. Fields are declared between their accessors,
 * but declaration order has no effect on behaviour. Setters store values unchanged with no
 * validation, and unset fields read as zero, false or null.
 */
package com.alvoro.details.model.entity;

public class User {

    /**
     * An int here, unlike the String userId in Recommend, so ids copied between the two types need
     * conversion.
     */
    private int userId;
    private String avatar;
    private boolean isFollowed;
    private int forwardNum;
    private String letter;
    private String name;
    private int clickNum;
    /**
     * A single intro string kept alongside the four per-channel intros below; nothing in this
     * class keeps them consistent with each other.
     */
    private String oauthIntro;
    private int originalNum;
    private int fansNum;

    /**
     * audioNum and videoNum have getters but no setters in this class, so they read zero unless
     * assigned some other way.
     */
    public int getAudioNum() {
        return audioNum;
    }

    private int audioNum;

    public int getVideoNum() {
        return videoNum;
    }

    private int videoNum;

    public int getOriginalNum() {
        return originalNum;
    }

    public void setOriginalNum(int originalNum) {
        this.originalNum = originalNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    private String weixinOauthIntro;
    /**
     * Channel statuses are Strings in this class, while Recommend stores the same four statuses as
     * ints.
     */
    private String weixinOauthStatus;


    public String getWeixinOauthStatus() {
        return weixinOauthStatus;
    }

    public void setWeixinOauthStatus(String weixinOauthStatus) {
        this.weixinOauthStatus = weixinOauthStatus;
    }

    public String getWeixinOauthIntro() {
        return weixinOauthIntro;
    }

    public void setWeixinOauthIntro(String weixinOauthIntro) {
        this.weixinOauthIntro = weixinOauthIntro;
    }

    public String getToutiaoOauthStatus() {
        return toutiaoOauthStatus;
    }

    public void setToutiaoOauthStatus(String toutiaoOauthStatus) {
        this.toutiaoOauthStatus = toutiaoOauthStatus;
    }

    public String getToutiaoOauthIntro() {
        return toutiaoOauthIntro;
    }

    public void setToutiaoOauthIntro(String toutiaoOauthIntro) {
        this.toutiaoOauthIntro = toutiaoOauthIntro;
    }

    public String getDouyinOauthIntro() {
        return douyinOauthIntro;
    }

    public void setDouyinOauthIntro(String douyinOauthIntro) {
        this.douyinOauthIntro = douyinOauthIntro;
    }

    public String getDouyinOauthStatus() {
        return douyinOauthStatus;
    }

    public void setDouyinOauthStatus(String douyinOauthStatus) {
        this.douyinOauthStatus = douyinOauthStatus;
    }

    public String getAppOauthStatus() {
        return appOauthStatus;
    }

    public void setAppOauthStatus(String appOauthStatus) {
        this.appOauthStatus = appOauthStatus;
    }

    public String getAppOauthIntro() {
        return appOauthIntro;
    }

    public void setAppOauthIntro(String appOauthIntro) {
        this.appOauthIntro = appOauthIntro;
    }

    /**
     * Each channel pairs a status with an intro. Each setter writes only its own field, so
     * updating a channel's status leaves its intro unchanged.
     */
    private String toutiaoOauthStatus;
    private String toutiaoOauthIntro;
    private String douyinOauthStatus;
    private String douyinOauthIntro;
    private String appOauthStatus;
    private String appOauthIntro;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    /**
     * Bean introspection reads isFollowed() and setFollowed() as a property named followed, not
     * isFollowed.
     */
    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public String getOauthIntro() {
        return oauthIntro;
    }

    public void setOauthIntro(String oauthIntro) {
        this.oauthIntro = oauthIntro;
    }
}
