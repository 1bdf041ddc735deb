/*
 * Formats server times with one fixed 24-hour pattern; the adapters pass the result to
 * TimeUtils.getShortTime.
 */
package com.alvoro.details.utils;

import com.library.utils.DateUtil;

public class DateUtils {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 把服务器时间（毫秒）转为本机时区的时间文字，格式 PATTERN，交给 TimeUtils.getShortTime
     */
    public static String getCurrentTimeZone(long time) {
        return DateUtil.format(time, PATTERN);
    }
}
