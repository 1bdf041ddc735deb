/*
 * Formats, parses and describes times in milliseconds, using SimpleDateFormat patterns in the
 * default locale.
 */
package com.library.utils;

import android.content.Context;
import android.text.format.DateUtils;

import com.library.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 按pattern格式化时间，如 format(millis, "yyyy-MM-dd")
     */
    public static String format(long millis, String pattern) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which isn't thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 按pattern解析时间文字，解析失败返回0
     */
    public static long toMillisecond(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            // 0 is also the value of the epoch itself, so a caller can't tell that time apart from
            // a failed parse.
            return 0;
        }
    }

    /**
     * 距今的时间：一分钟内为“刚刚”，一天内为“x分钟前/x小时前”，更早的按pattern格式化
     */
    public static CharSequence getPassTime(Context context, long millis, String pattern) {
        long now = System.currentTimeMillis();
        long pass = now - millis;
        if (pass >= 0 && pass < DateUtils.MINUTE_IN_MILLIS) {
            return context.getString(R.string.just);
        }
        // Times in the future fail both checks and are formatted with pattern; within a day,
        // DateUtils gives text at minute or hour granularity.
        if (pass >= 0 && pass < DateUtils.DAY_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS);
        }
        return format(millis, pattern);
    }
}
