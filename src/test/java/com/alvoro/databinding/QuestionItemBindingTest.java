/*
 * Binds beans to a list-item view holder and to the popular-bar binding, then checks the shown
 * texts, the visibility flags and the click path. The holder inflates its own item view from the
 * given parent, and its listener receives the bean that was bound when the item is clicked.
 */
package com.alvoro.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alvoro.R;
import com.alvoro.bean.ArticlePopularBean;
import com.alvoro.bean.QuestionDetailBean;
import com.alvoro.ui.recycler_view_holder.MyQuestionViewHolder;
import com.library.OnViewClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionItemBindingTest {

    @Test
    public void myQuestionItemShowsBeanAndReportsClick() {
        FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());
        MyQuestionViewHolder holder = new MyQuestionViewHolder(parent);
        final List<Object> clicked = new ArrayList<>();
        holder.setOnItemViewClick(new OnViewClickListener<QuestionDetailBean>() {
            @Override
            public void onViewClick(View view, QuestionDetailBean data) {
                clicked.add(data);
            }
        });
        QuestionDetailBean question = new QuestionDetailBean();
        question.title = "How to sleep?";
        question.answerNum = 3;

        // The click comes after bind, and the assert below expects the listener to be handed this
        // same bean instance.
        holder.bind(question);
        holder.itemView.performClick();

        assertEquals("How to sleep?", ((TextView) holder.itemView.findViewById(R.id.question_title)).getText().toString());
        // The count 3 is shown as the number followed by a fixed suffix.
        assertEquals("3个回答", ((TextView) holder.itemView.findViewById(R.id.article_sum)).getText().toString());
        assertEquals(1, clicked.size());
        assertSame(question, clicked.get(0));
    }

    @Test
    public void popularBarHidesPraiseAndCommentWhenNotShown() {
        ArticlePopularBean popular = new ArticlePopularBean();
        popular.setWatchNum(12);
        popular.setPraiseNum(5);
        // With this flag false both the praise and the comment counts are GONE, taking no space,
        // while the more button follows its own flag.
        popular.setZanCommentVisiable(false);
        popular.setMoreActionVisible(true);

        ArticlePopularBarBinding binding = ArticlePopularBarBinding.inflate(
                LayoutInflater.from(ApplicationProvider.getApplicationContext()));
        binding.setIArticlePopular(popular);
        binding.executePendingBindings();

        // The expected text comes from the bean's own formatting method, so the number format is
        // left to the bean rather than fixed here.
        assertEquals(popular.getWatchNumStr(), binding.watchNum.getText().toString());
        assertEquals(View.GONE, binding.praiseNum.getVisibility());
        assertEquals(View.GONE, binding.commentNum.getVisibility());
        assertEquals(View.VISIBLE, binding.moreBtn.getVisibility());
    }
}
