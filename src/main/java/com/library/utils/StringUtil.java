package com.library.utils;

import android.content.Context;
import android.icu.text.CompactDecimalFormat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks text as phone numbers, e-mail addresses or digit strings, rounds floats to text,
 * abbreviates large numbers with Chinese units and colours ranges of text.
 */
public class StringUtil {
    /** 大陆手机号：1开头，第二位3-9，共11位 */
    private static final Pattern PHONE_NUM = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * One or more digits, so an empty string does not match.
     */
    private static final Pattern NUM_TEXT = Pattern.compile("^\\d+$");

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isPhoneNum(String text) {
        return text != null && PHONE_NUM.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * 是否全部为数字
     */
    public static boolean isNumText(String text) {
        return text != null && NUM_TEXT.matcher(text).matches();
    }

    /**
     * 保留decimals位小数（四舍五入），如 formatFloat(12.50f, 1, true) 得到 "12.5"
     *
     * @param trimZero 是否去掉末尾的0
     */
    public static String formatFloat(float value, int decimals, boolean trimZero) {
        // Float.toString gives the short decimal form, so 2.675f rounds to 2.68; building from the
        // float's exact binary value would round down to 2.67.
        BigDecimal result = new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP);
        if (trimZero) {
            result = result.stripTrailingZeros();
        }
        // toPlainString avoids exponent form: 100 with trimZero strips to 1E+2 but prints as
        // "100".
        return result.toPlainString();
    }

    /**
     * 将大数缩写为易读形式，如 12345 得到 "1.2万"
     *
     * @param decimals 最多保留的小数位
     * @param trimZero 是否去掉末尾的0
     */
    public static String shrinkNum2Readable(Context context, long num, int decimals, boolean trimZero) {
        // The locale is fixed to Chinese, whatever the device language.
        CompactDecimalFormat format = CompactDecimalFormat.getInstance(Locale.CHINESE,
                CompactDecimalFormat.CompactStyle.SHORT);
        format.setMaximumFractionDigits(decimals);
        // With trimZero the fraction may drop away entirely: 10000 with decimals 1 gives "1万"
        // instead of "1.0万".
        format.setMinimumFractionDigits(trimZero ? 0 : decimals);
        return format.format(num);
    }

    /**
     * 给[start, end)区间的文字着色
     */
    public static SpannableString addColor(Context context, SpannableString text, int start, int end, int colorRes) {
        // The span is set on the given instance, which is also the one returned; start and end
        // must lie within the text, or setSpan throws.
        text.setSpan(new ForegroundColorSpan(CompatibilityUtil.getColor(context, colorRes)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
