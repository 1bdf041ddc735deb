/*
 * Shows one question's header (title, asker, answer count, attached images, answer button) above a
 * paged reply list inherited from QuestionReplyListFragment. inflateSwipeHeader reads the
 * serialized question from the arguments, binds the header views and starts refreshQuestionDetail.
 * That background request fills in the asker, count, images and answer button, and stores the
 * response in the static QuestionReplyDetailActivity.detailBean. initData loads the replies
 * through mListController with the question id, which onCallApi parses as an integer. Matching
 * AnswerItEvents adjust the count and button locally, and login or profile changes fetch the
 * details again.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.bean.QuestionBean;
import com.alvoro.bean.QuestionDetailBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.details.model.event.AnswerItEvent;
import com.alvoro.details.utils.GlideUtils;
import com.alvoro.http.ListParser;
import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.activitys.AnswerItActivity;
import com.alvoro.ui.activitys.QuestionReplyDetailActivity;
import com.alvoro.ui.adapters.QuestionDetailAdapter;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.google.android.material.appbar.AppBarLayout;
import com.library.threads.ApiRunnable;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionDetailFragment extends QuestionReplyListFragment {
    private static final String EXTRA_QUESTION = "EXTRA_QUESTION";
    private ImageView avatar;
    private View answerIt;
    /**
     * Overwritten with the response's h5_url after each successful detail load.
     */
    public String h5Url;    //外链浏览
    //问题
    private QuestionBean questionBean = null;
    TextView sumText;
    private String questionId;
    private View mTitleBar;
    /**
     * Null until the sticky title bar is first laid out with a real size; until then the offset
     * listener only moves the bar and does not fade it.
     */
    private Integer mDistance;
    /**
     * Starts at 0, so the header shows a zero count until the details arrive; after that it is
     * taken from the server and moved by one on each AnswerItEvent.
     */
    int answerNum = 0;

    /**
     * Moves the title bar down by as much as the app bar scrolls up, so it stays pinned, and fades
     * it in as alpha = |offset| / mDistance capped at 1; with mDistance 360, an offset of -180
     * gives 0.5 and -500 gives 1.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            mTitleBar.setTranslationY(-verticalOffset);
            if (mDistance != null) {
                mTitleBar.setAlpha(Math.min(1, Math.abs(verticalOffset) * 1f / mDistance));
            }
        }
    };

    /**
     * A toast is shown for a null question but the fragment is still built; inflateSwipeHeader
     * then shows an empty header and no details are fetched.
     */
    public static QuestionDetailFragment get(Context context, QuestionBean question) {
        if (question == null) {
            AppToast.show(context, R.string.invalid_data);
        }

        QuestionDetailFragment fragment = new QuestionDetailFragment();
        Bundle data = new Bundle();
        data.putSerializable(EXTRA_QUESTION, question);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void inflateSwipeHeader(SwipeAppbarController appbarController) {
        appbarController.inflateHeader(R.layout.question_detail_header);
        appbarController.addOnAppBarOffsetChangedListener(mOffsetChangedListener);

        answerIt = appbarController.getHeaderView().findViewById(R.id.answer_it);
        // The lambda reads the questionBean field when clicked, so it gets the bean assigned just
        // below rather than the value at this moment.
        answerIt.setOnClickListener(view -> AnswerItActivity.open(getContext(),questionBean));

        String title = "";
        if(getArguments() != null){
            questionBean = (QuestionBean) getArguments().getSerializable(EXTRA_QUESTION);
            if(questionBean != null){
                title = questionBean.getTitle();
                // Set only when a question was passed in, so a missing question is skipped.
                questionId = questionBean.getId();
            }
        }
        TextView quesTitle = appbarController.getHeaderView().findViewById(R.id.question_title);
        quesTitle.setText(title);

        TextView nick = appbarController.getHeaderView().findViewById(R.id.nick_name);
        avatar = appbarController.getHeaderView().findViewById(R.id.iv_avatar);

        //回答列表  （回答数统计）
        sumText = appbarController.getHeaderView().findViewById(R.id.article_sum);
        // answerNum is still 0 on first inflation; onComplete replaces this text with the server
        // count.
        sumText.setText(getString(R.string.search_result_num_prefix1,answerNum));

        TextView quesTitleSticky = appbarController.getHeaderView().findViewById(R.id.question_title_sticky);
        quesTitleSticky.setText(title);

        mTitleBar = appbarController.getHeaderView().findViewById(R.id.question_title_sticky_lay);
        // Waits for a layout pass with a nonzero size, then removes itself so mDistance is
        // computed once as parent height minus bar height; a parent of 480 and a bar of 120 give
        // 360.
        mTitleBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mTitleBar.getWidth() <= 0 || mTitleBar.getHeight() <= 0)
                    return;
                mTitleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mDistance = ((View) mTitleBar.getParent()).getHeight() - mTitleBar.getHeight();
            }
        });

        //加载问题详情
        refreshQuestionDetail();

    }

    /**
     * The constructor arguments are read back through getParam: index 0 as the Context and index 1
     * as the question id.
     */
    private void refreshQuestionDetail() {
        if (questionBean == null) {
            return;
        }
        new ApiRunnable<ObjectParser<QuestionDetailBean>>(getContext(), questionBean.getId()) {
            @Override
            protected boolean onStart() {
                // The waiting dialog is shown only when the network check passes, which pairs it
                // with the dismiss in onComplete.
                boolean ready = checkNetworkAvaible(true);
                if(ready){
                    showWaittingDialog();
                }
                return ready;
            }

            @Override
            public void onComplete(ObjectParser<QuestionDetailBean> response) {
                dismissWaittingDialog();
                // A server-supplied message takes precedence over the generic load-error text, and
                // the header is left unchanged on failure.
                if (response == null || !response.isSuccess()) {
                    String message = ((Context) getParam(0)).getString(R.string.load_error_tip);
                    if (response != null && !StringUtil.isEmpty(response.getMsg())) {
                        message = response.getMsg();
                    }

                    AppToast.show((Context) getParam(0), message);
                    return;
                }

                // 接口返回数据
                QuestionDetailBean detailBean = response.getData();
                // The same answerNum is copied into the bean's total and count, the answerNum
                // field and the header text, so later ±1 updates start from the server value.
                questionBean.setTotal(detailBean.answerNum);
                QuestionReplyDetailActivity.detailBean = response.getData();
                answerNum = detailBean.answerNum;
                sumText.setText(getString(R.string.search_result_num_prefix1,detailBean.answerNum));
                ((TextView)mRefresh.getHeaderView().findViewById(R.id.nick_name)).setText(detailBean.userName);
                if(!TextUtils.isEmpty(detailBean.userAvatar)){
                    GlideUtils.loadRound(mContext,detailBean.userAvatar, avatar);
                }

                // Uses the id the request was made with, not a value from the response.
                questionBean.setQuestionId((String) getParam(1));
                questionBean.setCount(detailBean.answerNum);
                h5Url = detailBean.h5_url;


                //图片列表
                if(!detailBean.isAttachmentEmpty()){
                    RecyclerView recyclerView = mRefresh.getHeaderView().findViewById(R.id.imagelist);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
                    QuestionDetailAdapter adapter = new QuestionDetailAdapter(getContext(),detailBean.attachment);
                    recyclerView.setAdapter(adapter);
                }

                // This path only reveals the button; onAnswerEvent is what hides it after an
                // answer is posted.
                if(!detailBean.isAnswered){
                    answerIt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public ObjectParser<QuestionDetailBean> call() {
                return ServerApi.getQuestionDetail(getContext(), (String) getParam(1));
            }
        }.start();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateContentView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void initData() {
        // Replies load only when a question was passed in, matching refreshQuestionDetail's null
        // check.
        if(getArguments() == null){
            return;
        }
        QuestionBean qb = (QuestionBean) getArguments().getSerializable(EXTRA_QUESTION);
        if(qb != null) {
            questionId = qb.getId();
            loadData(questionId);
        }
    }

    public void loadData(String questionId){
        mListController.loadData(questionId);
    }


    @Override
    public ListParser onCallApi(Context context, int page, int pageSize, long lastId, Object... param) {
        // param[0] is the question id string given to loadData; Integer.parseInt throws
        // NumberFormatException for a non-numeric id.
        return ServerApi.getOneQuestionReplyList(context, Integer.parseInt((String) param[0]), lastId, page, pageSize);
    }

    /**
     * Type 1 means an answer was added (button hidden, count +1); any other nonzero type means one
     * was removed (button shown, count -1); with answerNum 4 and type 1 the header shows 5 and the
     * reply list reloads. Resetting type to 0 on every path, including a mismatched channel code,
     * makes any later delivery of this sticky event object a no-op.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAnswerEvent(AnswerItEvent event){
        if(!TextUtils.equals(event.getChannelCode(),questionId)){
            event.type = 0;
            return;
        }

        if(event.type != 0) {
            answerIt.setVisibility(event.type == 1 ? View.GONE : View.VISIBLE);
            answerNum = event.type == 1 ? answerNum + 1 : answerNum - 1;
            QuestionReplyDetailActivity.detailBean.isAnswered = event.type == 1;
            QuestionReplyDetailActivity.detailBean.answerNum = answerNum;
            sumText.setText(getString(R.string.search_result_num_prefix1, answerNum));
            mListController.loadData(questionId);
        }
        event.type = 0;
    }

    @Override
    public void onUserInfoChanged(UserProfileBean userInfo) {
        super.onUserInfoChanged(userInfo);
        // Fetching the details again re-evaluates isAnswered for the answer button under the new
        // user.
        refreshQuestionDetail();
    }

    @Override
    public void onLogin(UserProfileBean userInfo) {
        super.onLogin(userInfo);
        refreshQuestionDetail();
    }


}
