/*
 * Parses a JSON array with Gson into an array type, then copies it into a mutable ArrayList that
 * callers may grow.
 */
package com.library.utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsonUtil {

    /**
     * 将json数组字符串解析为List，如 "[{...},{...}]"；"null" 得到空列表
     */
    public static <T> List<T> fromJsonArrayString(Gson gson, String json, Class<T[]> cls) {
        T[] array = gson.fromJson(json, cls);
        List<T> result = new ArrayList<>();
        if (array != null) {
            result.addAll(Arrays.asList(array));
        }
        return result;
    }
}
