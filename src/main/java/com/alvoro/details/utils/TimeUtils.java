/*
 * Turns a formatted time string into short relative text, and gives the current epoch time in
 * milliseconds as a decimal string.
 */
package com.alvoro.details.utils;

import com.alvoro.App;
import com.library.utils.DateUtil;

public class TimeUtils {

    /**
     * 简短的相对时间：刚刚、x分钟前、x小时前，更早的显示日期；time 为 DateUtils.getCurrentTimeZone 的结果
     */
    public static String getShortTime(String time) {
        long millis = DateUtil.toMillisecond(time, DateUtils.PATTERN);
        // getPassTime returns a CharSequence, so toString is needed to return a String; the
        // pattern is the date format for older times.
        return DateUtil.getPassTime(App.get(), millis, "yyyy-MM-dd").toString();
    }

    /**
     * 当前时间戳（毫秒）
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
