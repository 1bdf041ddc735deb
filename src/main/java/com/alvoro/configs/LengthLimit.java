/*
 * Holds fixed length limits for user input and two checks: one validates a password and shows a
 * toast when it fails, the other tests whether a timestamp falls before a seven-year age cutoff.
 */
package com.alvoro.configs;

import android.content.Context;

import com.alvoro.R;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

import java.util.Calendar;

public class LengthLimit {

    public static int getMailNameLength() {
        return 10;
    }

    public static int getPwdMaxLength() {
        return 10;
    }

    public static int getMinPwdLength() {
        return 6;
    }

    public static int getPhoneLength() {
        return 11;
    }

    public static int getBabyName() {
        return 10;
    }

    /**
     * Fails on null, on a trimmed length under 6, or on text that StringUtil.isNumText rejects. On
     * failure it shows a hint formatted with the 6 and 10 limits.
     */
    public static boolean checkValid(Context context, String password) {
        if (password == null || password.trim().length() < getMinPwdLength() || !StringUtil.isNumText(password)) {
            AppToast.show(context.getApplicationContext(), context.getString(R.string.right_pwd_hint, getMinPwdLength(), getPwdMaxLength()));
            return false;
        }
        return true;
    }

    public static boolean isReachMaxBabyAgeLimit(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // The cutoff is today's start-of-day minus 7 × 365 days, that is 86,400,000 × 365 × 7 =
        // 220,752,000,000 ms; any earlier time returns true.
        long limitMills = calendar.getTimeInMillis() - 86400000L * 365 * 7;
        return time < limitMills;
    }
}
