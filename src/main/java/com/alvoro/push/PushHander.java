/*
 * Turns a push message's JSON text into navigation. The text is parsed into an action code and an
 * id, and action 1 opens the article detail screen for that id; other actions and malformed text
 * only end in logging.
 */
package com.alvoro.push;

import android.content.Context;

import com.alvoro.bean.ArticleBean;
import com.alvoro.details.ui.activity.NewsDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.library.utils.Logger;
import com.library.utils.StringUtil;

public class PushHander {

    private static final String Tag = PushHander.class.getSimpleName();

    public void handleMessage(Context context, String msg) {
        if (!StringUtil.isEmpty(msg)) {
            try {
                Gson gson = new Gson();
                // Gson fills the private fields by reflection, so {"action":1,"id":"42"} gives
                // action 1 and id "42" and opens article 42; a JsonSyntaxException is caught and
                // only logged.
                MessageExtra extra = gson.fromJson(msg, MessageExtra.class);
                actionJump(context, extra.action, extra.id);
            } catch (JsonSyntaxException e) {
                Logger.e(Tag, e.toString());
            }
        }
        // Runs for every call, including an empty message that skipped parsing.
        Logger.i(Tag, "handle message: " + msg);
    }

    /** 跳转的文章详情 . */
    public static final int PUSH_ACTION_ARTICLE_DETAIL = 1;

    private void actionJump(Context context, int action, String aid) {
        // Only PUSH_ACTION_ARTICLE_DETAIL is handled; any other action value falls through and
        // does nothing.
        switch (action) {
            case PUSH_ACTION_ARTICLE_DETAIL: {
                // The bean carries only the id taken from the push; no other article fields are
                // set before the detail screen opens.
                ArticleBean bean = new ArticleBean();
                bean.setId(aid);
                NewsDetailActivity.show(context, bean);
            }
                break;
        }
    }

    private class MessageExtra {
        private int action;
        private String id;
    }
}
