/*
 * Holds one child's profile on top of UserProfileBean: id, nickname, sex, birthday, group, local
 * photo, a month label and a stage type. Several getters derive their value instead of returning
 * the raw field. getAvatar prefers the local photo, getSex decodes a stored number string,
 * getBirthday formats the stored timestamp, and getStateStr maps the type to a string resource.
 * PregnancyBean extends this class and overrides the type and name logic.
 */
package com.alvoro.bean;

import android.text.TextUtils;

import com.alvoro.App;
import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.IBaby;
import com.google.gson.annotations.SerializedName;
import com.library.utils.DateUtil;

public class BabyBean extends UserProfileBean implements IBaby{
    public static final int TYPE_PRE_PREGNANCY = 0;
    public static final int TYPE_PREGNANCY = 1;
    public static final int TYPE_BIRTH = 2;

    /**
     * getStateStr indexes this array: slot 0 is used for TYPE_PRE_PREGNANCY and TYPE_PREGNANCY,
     * and slot 1 for TYPE_BIRTH.
     */
    public static final int[] STATE_LABELS_RES = {
            R.string.un_birth,
            R.string.birthed};
    private boolean isSelected;
    private String groupId;
    private String babyPremature;
    private long babyBirthday;
    /**
     * -1 matches none of the TYPE_ constants, so until a type is set getStateStr returns an empty
     * string.
     */
    private int type = -1;
    private String mLocalPic;
    /**
     * Gson fills this from the JSON key "id", and the nickname field below from "babyNick".
     */
    @SerializedName("id")
    private String mBabyId;
    @SerializedName("babyNick")
    private String mName;
    protected String months;
    /**
     * Sex is stored as the decimal string of a Sex ordinal, which is the form getSex compares
     * against; it starts as UNKNOW's ordinal.
     */
    protected String babySex = String.valueOf(UserProfileBean.Sex.UNKNOW.ordinal());
    @Override
    public boolean isSelected() {
        return isSelected;
    }
    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    
    @Override
    public String getGroupId() {
        // A null or empty group id is returned as "", so callers never receive null from this
        // getter.
        if (!TextUtils.isEmpty(groupId)) return groupId;
        else return "";
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setBabyPremature(String babyPremature) {
        this.babyPremature = babyPremature;
    }
    public String getBabyPremature() {
        return babyPremature;
    }

    public long getBabyBirthDayLong() {
        return babyBirthday;
    }
    public void setBabyBirthDayLong(long babyBirthDayLong) {
        this.babyBirthday = babyBirthDayLong;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLocalPic(String mLocalPic) {
        this.mLocalPic = mLocalPic;
    }
    public String getLocalPic() {
        return mLocalPic;
    }
    @Override
    public String getNickname() {
        return mName;
    }
    @Override
    public void setNickname(String name) {
        // Writes both the parent's nickname and mName, because getNickname reads only mName and
        // would otherwise return the old value.
        super.setNickname(name);
        this.mName = name;
    }

    @Override
    public String getAvatar() {
        // A locally picked picture takes priority over the avatar stored in the parent profile.
        if (!TextUtils.isEmpty(mLocalPic)) return mLocalPic;
        else return super.getAvatar();
    }

    @Override
    public String getBirthday() {
        // The birthday is stored as a long and formatted as a "yyyy-MM-dd" string on every call.
        return DateUtil.format(getBabyBirthDayLong(), "yyyy-MM-dd");
    }

    @Override
    public Sex getSex() {
        // Compares the stored string with the string form of each ordinal. Any other value,
        // including null, gives UNKNOW.
        if (String.valueOf(Sex.MALE.ordinal()).equals(babySex))  return Sex.MALE;
        else if (String.valueOf(Sex.FEMALE.ordinal()).equals(babySex))  return Sex.FEMALE;
        else return Sex.UNKNOW;
    }

    @Override
    public void setSex(Sex sex) {
        super.setSex(sex);
        // Stores the ordinal as text, so a later getSex returns the same constant that was set.
        babySex = String.valueOf(sex.ordinal());
    }

    public void setBabyId(String mBabyId) {
        this.mBabyId = mBabyId;
    }
    @Override
    public String getBabyId() {
        return mBabyId;
    }

    @Override
    public String getStateStr() {
        String tmp = "";
        // Pre-pregnancy and pregnancy share the first label. Any type outside 0 to 2 leaves tmp as
        // "".
        switch (getType()){
            case TYPE_PREGNANCY:
            case TYPE_PRE_PREGNANCY:{
                tmp =  App.get().getString(STATE_LABELS_RES[0]);
                break;
            }
            case TYPE_BIRTH:{
                tmp =  App.get().getString(STATE_LABELS_RES[1]);
                break;
            }
        }
        return tmp;
    }



    @Override
    public String getAge() {
        return months;
    }

    @Override
    public String getMonths() {
        return "";
    }
}
