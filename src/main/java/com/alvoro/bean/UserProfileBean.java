/*
 * Holds a user's profile parsed by Gson, mapping server keys such as uid, nickname and userPoint
 * onto prefixed fields. Sex is stored as the ordinal of the nested Sex enum and converted back to
 * the enum on read. The latest baby selection is read through babyInfo. The four platform
 * verification getters feed showIdentifyBtn, so a subclass that overrides them changes its result.
 */
package com.alvoro.bean;

import com.alvoro.ui.interfaces.IIndexLetter;
import com.alvoro.ui.interfaces.databinding.IUser;
import com.google.gson.annotations.SerializedName;

public class UserProfileBean implements IUser, IIndexLetter {
    @SerializedName(value = "uid")
    private String mUserId;
    @SerializedName(value = "nickname")
    private String mNickname;
    @SerializedName(value = "avatar")
    private String mAvatar;
    @SerializedName(value = "phone")
    private String mPhone;
    @SerializedName(value = "userPoint")
    private int mVCoin;
    @SerializedName(value = "birthday")
    private String mBirthDay;
    @SerializedName(value = "weixinAuthStatus")
    private boolean mWeixinAuthStatus;
    @SerializedName(value = "toutiaoAuthStatus")
    private boolean mToutiaoAuthStatus;
    @SerializedName(value = "douyinAuthStatus")
    private boolean mDouyinAuthStatus;
    @SerializedName(value = "appAuthStatus")
    private boolean mAppAuthStatus;
    @SerializedName(value = "isSetPassword")
    private boolean hasSetPwd;
    /**
     * Stored as an enum ordinal, defaulting to UNKNOW (0) until JSON or setSex supplies a value;
     * it is protected so subclasses can read it.
     */
    @SerializedName(value = "sex")
    protected int mSex = Sex.UNKNOW.ordinal();
    /**
     * When no baby info was sent, the three getters below return an empty id, an empty group id
     * and a type of -1.
     */
    private PregnancyBean babyInfo;
    private String authToken;

    private boolean isFollowed;
    private String oauthIntro;

    private String letter;

    private boolean isSetTag;

    public String getLatestSelectedBabyId() {
        return babyInfo != null ? babyInfo.getBabyId() : "";
    }

    public int getLatestSelectedBabyType() {
        return babyInfo != null ? babyInfo.getType() : -1;
    }

    public String getLatestSelectedBabyGroupId() {
        return babyInfo != null ? babyInfo.getGroupId() : "";
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setSetTag(boolean setTag) {
        isSetTag = setTag;
    }

    public boolean isSetTag() {
        return isSetTag;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public String getOauthIntro() {
        return oauthIntro;
    }

    public void setOauthIntro(String oauthIntro) {
        this.oauthIntro = oauthIntro;
    }

    public void setBirthDay(String birthDay) {
        this.mBirthDay = birthDay;
    }

    /**
     * Passing null throws a NullPointerException, because ordinal is called on it.
     */
    public void setSex(Sex sex) {
        this.mSex = sex.ordinal();
    }

    public boolean isHasSetPwd() {
        return hasSetPwd;
    }

    public void setHasSetPwd(boolean hasSetPwd) {
        this.hasSetPwd = hasSetPwd;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }

    public int getVCoin() {
        return mVCoin;
    }

    public void setVCoin(int vCoin) {
        this.mVCoin = vCoin;
    }

    @Override
    public String getVCoinStr() {
        return String.valueOf(getVCoin());
    }

    @Override
    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setNickname(String nickname) {
        this.mNickname = nickname;
    }

    @Override
    public String getNickname() {
        return mNickname;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    @Override
    public String getAvatar() {
        return mAvatar;
    }

    /**
     * Goes through getSex, so any out-of-range stored number comes back as 0, the UNKNOW ordinal;
     * for example, a stored 7 yields 0.
     */
    public int getSexId() {
        return getSex().ordinal();
    }

    @Override
    public Sex getSex() {
        // Compares the raw number with each ordinal; any value other than 1 or 2 maps to UNKNOW.
        if (mSex == Sex.MALE.ordinal()) {
            return Sex.MALE;
        } else if (mSex == Sex.FEMALE.ordinal()) {
            return Sex.FEMALE;
        } else {
            return Sex.UNKNOW;
        }
    }

    @Override
    public boolean getWeixinIdentify() {
        return mWeixinAuthStatus;
    }

    @Override
    public boolean getToutiaoIdentify() {
        return mToutiaoAuthStatus;
    }

    @Override
    public boolean getDouyinIdentify() {
        return mDouyinAuthStatus;
    }

    @Override
    public boolean getAppIdentify() {
        return mAppAuthStatus;
    }

    @Override
    public boolean showIdentifyBtn() {
        // Shows the button unless all four platforms are verified; being verified on three of the
        // four still returns true.
        return !(getWeixinIdentify() && getToutiaoIdentify() && getDouyinIdentify() && getAppIdentify());
    }

    @Override
    public String getBirthday() {
        return mBirthDay;
    }

    /**
     * The order of the constants matters: ordinals 0, 1 and 2 are what mSex stores, so reordering
     * or inserting constants changes how stored values read back.
     */
    public enum Sex {
        UNKNOW,
        MALE,
        FEMALE
    }
}
