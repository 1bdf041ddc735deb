/*
 * Mutable bean for one recommended user entry. It holds identity strings (id, name, letter,
 * avatar), a follow flag, four int counters, a long ctime and a status string. It also holds an
 * intro and status pair for each of four channels: weixin, toutiao, douyin and app. Each field has
 * a plain getter and setter with no validation and no derived values. Counters default to zero and
 * strings to null until set, and setters overwrite without checks.
 */
package com.alvoro.details.model.entity;

public class Recommend {

    /**
     * Kept as a String here, whereas User stores its userId as an int, so ids moved between the
     * two types need conversion.
     */
    private String userId;
    private String name;
    private String letter;
    private String avatar;
    /**
     * Bean introspection pairs isFollowed() with setFollowed() and names the property followed,
     * although the field itself is named isFollowed.
     */
    private boolean isFollowed;
    /**
     * The four counters are plain ints with no range check; a negative or overflowed value is
     * stored exactly as given.
     */
    private int originalNum;
    private int fansNum;
    private int forwardNum;
    private int clickNum;
    /**
     * A long with no unit enforced; reads zero until setCtime is called.
     */
    private long ctime;
    private String status;
    /**
     * Each channel has a String intro here and an int status below. User keeps the same four
     * statuses as Strings, so the two types cannot be copied field for field without conversion.
     */
    private String weixinOauthIntro;
    private String toutiaoOauthIntro;
    private String douyinOauthIntro;
    private String appOauthIntro;
    private int weixinOauthStatus;
    private int toutiaoOauthStatus;
    private int douyinOauthStatus;
    private int appOauthStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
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

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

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

    public int getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWeixinOauthIntro() {
        return weixinOauthIntro;
    }

    public void setWeixinOauthIntro(String weixinOauthIntro) {
        this.weixinOauthIntro = weixinOauthIntro;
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

    public String getAppOauthIntro() {
        return appOauthIntro;
    }

    public void setAppOauthIntro(String appOauthIntro) {
        this.appOauthIntro = appOauthIntro;
    }

    public int getWeixinOauthStatus() {
        return weixinOauthStatus;
    }

    public void setWeixinOauthStatus(int weixinOauthStatus) {
        this.weixinOauthStatus = weixinOauthStatus;
    }

    public int getToutiaoOauthStatus() {
        return toutiaoOauthStatus;
    }

    public void setToutiaoOauthStatus(int toutiaoOauthStatus) {
        this.toutiaoOauthStatus = toutiaoOauthStatus;
    }

    public int getDouyinOauthStatus() {
        return douyinOauthStatus;
    }

    public void setDouyinOauthStatus(int douyinOauthStatus) {
        this.douyinOauthStatus = douyinOauthStatus;
    }

    public int getAppOauthStatus() {
        return appOauthStatus;
    }

    public void setAppOauthStatus(int appOauthStatus) {
        this.appOauthStatus = appOauthStatus;
    }
}
