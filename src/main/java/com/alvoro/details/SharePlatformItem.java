/*
 * Pairs a drawable id with a string resource id for one share target, and getDefaultPlatform
 * supplies five targets in a fixed display order. Each call builds a new list, so a caller may
 * change it without affecting other callers.
 */
package com.alvoro.details;

import com.alvoro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享平台
 */

public class SharePlatformItem {
    int iconId;
    int nameId;

    public SharePlatformItem(int iconId, int nameId) {
        this.iconId = iconId;
        this.nameId = nameId;
    }

    public int getIconId() {
        return iconId;
    }


    public int getNameId() {
        return nameId;
    }

    public static List<SharePlatformItem> getDefaultPlatform() {
        List<SharePlatformItem> list = new ArrayList<>();
        list.add(new SharePlatformItem(R.drawable.ic_friend_btn_selector, R.string.platform_weixin));
        list.add(new SharePlatformItem(R.drawable.ic_wechat_btn_selector, R.string.platform_weixin_friend));
        list.add(new SharePlatformItem(R.drawable.ic_qq_btn_selector, R.string.platform_qq_friend));
        list.add(new SharePlatformItem(R.drawable.ic_weibo_btn_selector, R.string.platform_sina_weibo));
        list.add(new SharePlatformItem(R.drawable.ic_link_btn_selector, R.string.platform_copy_link));
        return list;
    }
}
