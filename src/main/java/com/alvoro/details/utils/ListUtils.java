/*
 * Treats a null list and a list with size zero alike as empty.
 */
package com.alvoro.details.utils;

import java.util.List;

public class ListUtils {
    public static boolean isEmpty(List list) {
        if (list == null) {
            return true;
        }
        return list.size() == 0;
    }
}
