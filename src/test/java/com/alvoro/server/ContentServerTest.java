/*
 * Exercises article comments, praise, questions, author follows, keyword search and the comment
 * dialog against StubServer. Retrofit calls go through the ApiService that a BasePresenter holds,
 * reached through the nested Api subclass, and toBlocking().first() makes them synchronous.
 * ServerApi calls return parsed results directly. Each test that acts for a user signs in first
 * with its own phone number, so the rows it creates belong to that user.
 */
package com.alvoro.server;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.bean.QuestionDetailBean;
import com.alvoro.bean.VipUserBean;
import com.alvoro.details.api.ApiService;
import com.alvoro.details.base.BasePresenter;
import com.alvoro.details.ui.activity.CommentListActivity;
import com.alvoro.details.model.entity.CommentData;
import com.alvoro.details.model.entity.NewsDetail;
import com.alvoro.details.model.response.CommentResponse;
import com.alvoro.details.model.response.ResultResponse;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Articles, comments, questions, follows and search of the stand-in server, through the app's own calls. */
public class ContentServerTest extends StubServerTestBase {

    /** The Retrofit ApiService as the details presenters build it. */
    private static class Api extends BasePresenter<Object> {
        /**
         * The presenter is built with a null view; only its mApiService field is used.
         */
        Api() {
            super(null);
        }

        ApiService get() {
            return mApiService;
        }
    }

    /**
     * Returns the current time in milliseconds as a string, which the comment list takes as its
     * time argument.
     */
    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    @Test
    public void postedCommentIsInTheCommentList() {
        login("13911110001");
        ApiService api = new Api().get();
        ResultResponse<CommentData> posted = api.postCommentArticle("1004", "这几本我们也在读").toBlocking().first();
        // A code of 0 is what these tests accept as success from the details API.
        assertEquals(0, posted.code);

        CommentResponse list = api.getComment("1004", now(), "0", "10").toBlocking().first();
        assertEquals("这几本我们也在读", list.data.get(0).getContent());
        assertEquals(posted.data.getCommentId(), list.data.get(0).getCommentId());
        // The new comment must be first in the list. A total of 2 means the article already had
        // one comment before this post.
        assertEquals(2, list.total_number);
    }

    @Test
    public void praiseThenUnpraiseArticle() {
        login("13911110002");
        ApiService api = new Api().get();
        String detail = base + "app/v1/article/getArticleDetail?article_id=1001&request_type=app&apiType=2";
        // The praise count is read before acting, so the later checks are relative to whatever
        // count the server starts with.
        int before = api.getNewsDetail(detail).toBlocking().first().data.getPraiseNum();

        // A praise flag of 1 adds the praise and 0 removes it; after the undo, the count must be
        // back at exactly the starting value.
        assertEquals(0, api.postGoodArticle("1001", "1").toBlocking().first().code);
        NewsDetail praised = api.getNewsDetail(detail).toBlocking().first().data;
        assertTrue(praised.isPraiseFlag());
        assertEquals(before + 1, praised.getPraiseNum());

        assertEquals(0, api.postGoodArticle("1001", "0").toBlocking().first().code);
        NewsDetail undone = api.getNewsDetail(detail).toBlocking().first().data;
        assertFalse(undone.isPraiseFlag());
        assertEquals(before, undone.getPraiseNum());
    }

    @Test
    public void askedQuestionIsInMyQuestions() {
        login("13911110003");
        assertTrue(ServerApi.addQuestion(context, "宝宝十个月还没出牙正常吗", "").isSuccess());

        // The list is read with the current time and 0, 10 as its remaining arguments, and must
        // hold only the question just asked.
        ListParser<QuestionDetailBean> mine = ServerApi.getUserAnswerQuestionList(context, System.currentTimeMillis(), 0, 10);
        assertEquals(1, mine.getData().size());
        assertEquals("宝宝十个月还没出牙正常吗", mine.getData().get(0).title);
    }

    @Test
    public void followedAuthorIsInTheFollowList() {
        login("13911110004");
        assertTrue(ServerApi.attentionVip(context, "103", 1).isSuccess());

        List<String> ids = new ArrayList<>();
        for (VipUserBean v : ServerApi.getConcernAuthorList(context, System.currentTimeMillis(), 0, 10).getData()) {
            ids.add(v.getUserId());
        }
        // Following author 103 with flag 1 must leave exactly that one author in the follow list.
        assertEquals(java.util.Arrays.asList("103"), ids);
    }

    @Test
    public void searchFindsArticleByAWordOfItsTitle() {
        List<String> titles = new ArrayList<>();
        // Search runs without signing in. A title holding the keyword must be found, and an
        // unrelated title must not be.
        for (ArticleBean a : ServerApi.searchArticleByKeyword(context, "绘本", System.currentTimeMillis(), 0, 10, null).getData()) {
            titles.add(a.getTitle());
        }
        assertTrue(titles.toString(), titles.contains("亲子共读从绘本开始"));
        assertFalse(titles.contains("宝宝辅食添加的正确顺序"));
    }

    @Test
    public void emptyCommentIsNotSent() {
        login("13911110005");
        // The comments table is counted before the screen opens, so the final check does not
        // depend on how many comments were seeded.
        int before = StubServer.get().state().table("comments").size();
        Intent intent = new Intent(context, CommentListActivity.class).putExtra(CommentListActivity.ARTICLE_ID, 1004);
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        activity.findViewById(R.id.fl_comment_text).performClick();
        // Idling the main looper lets the click's comment dialog fragment be committed, so
        // findFragmentByTag can find it.
        ShadowLooper.idleMainLooper();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("comment");
        ViewGroup input = (ViewGroup) dialog.getView();
        ((EditText) input.getChildAt(0)).setText("   ");
        // The dialog's first child holds the input, here only spaces, and its second child is the
        // send control.
        input.getChildAt(1).performClick();

        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // Whitespace-only text is refused with a toast, and the comments table keeps its size, so
        // nothing was stored on the server.
        assertEquals(before, StubServer.get().state().table("comments").size());
    }
}
