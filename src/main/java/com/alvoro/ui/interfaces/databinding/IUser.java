/*
 * Serializable user for data binding: avatar, nickname, several per-platform identify flags, coin
 * text, sex, birthday, and whether to show the identify button.
 */
package com.alvoro.ui.interfaces.databinding;

import com.alvoro.bean.UserProfileBean;

import java.io.Serializable;

public interface IUser extends Serializable {
    String getAvatar();
    String getNickname();
    boolean getWeixinIdentify();
    boolean getToutiaoIdentify();
    boolean getDouyinIdentify();
    boolean getAppIdentify();
    String getVCoinStr();
    UserProfileBean.Sex getSex();
    String getBirthday();
    boolean showIdentifyBtn();
}
