/*
 * Gives the detail screens one place to test whether a nickname looks like a phone number.
 */
package com.alvoro.details.utils;

import com.library.utils.StringUtil;

public class CommonUtil {

    /**
     * 是否为手机号（用户昵称为手机号时需要打码显示），同 StringUtil.isPhoneNum
     */
    public static boolean isPhoneNumber(String text) {
        return StringUtil.isPhoneNum(text);
    }
}
