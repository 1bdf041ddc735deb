/*
 * Keeps a newest-first list of search keywords in ObjectCache under one key, capped at ten
 * entries. Adding reads the stored list, returns early if the keyword is already there, puts the
 * new one at the front and writes back a trimmed copy. A null read is treated as no history yet,
 * which is also the state after clearing.
 */
package com.alvoro.utils;

import android.content.Context;

import com.alvoro.bean.HotSearchBean;
import com.library.caches.ObjectCache;
import com.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CacheDataHelper {
    private static final String KEY_SEARCH_HISTROY = "KEY_SEARCH_HISTROY";

    public static List<HotSearchBean> getSearchKeywordHistroy(Context context) {
        return (List<HotSearchBean>) ObjectCache.getCache(context, KEY_SEARCH_HISTROY);
    }

    public static void clearSearchHistroy(Context context) {
        ObjectCache.removeCache(context, KEY_SEARCH_HISTROY);
    }

    public static void addSearchKeyword(Context context, String keyword) {
        // Null, empty and whitespace-only keywords are ignored.
        if (!StringUtil.isEmpty(keyword) && keyword.trim().length() > 0) {
            List<HotSearchBean> lists = getSearchKeywordHistroy(context);
            if (lists == null) {
                lists = new ArrayList<>();
            }
            for (HotSearchBean item : lists) {
                // The match is exact and untrimmed, so "abc" and "abc " become separate entries; a
                // repeated keyword keeps its old place instead of moving to the front.
                if (item.getTitle().equals(keyword)) {
                    // 已经存在
                    return;
                }
            }
            HotSearchBean searchBean = new HotSearchBean();
            searchBean.setTitle(keyword);
            lists.add(0, searchBean);
            ArrayList<HotSearchBean> caches = new ArrayList<HotSearchBean>();
            // Example: with ten entries stored, prepending makes eleven and subList(0, 10) drops
            // the oldest, last one.
            caches.addAll(lists.subList(0, Math.min(10, lists.size())));
            // 保存历史10条
            ObjectCache.addListCache(context, KEY_SEARCH_HISTROY, caches);
        }
    }


}
