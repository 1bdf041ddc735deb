/*
 * Shows one reply under its question and lets the user praise or unpraise that reply. Both objects
 * come from static fields on QuestionReplyDetailActivity, which must be set before the view is
 * created. The GO_LIST argument decides whether tapping the question card opens the question's
 * detail screen. An answer button appears only for questions the user has not answered; it closes
 * this screen before opening the answer editor. The praise toggle keeps a local flag and count,
 * and praiseRunning lets only one request run at a time.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvoro.R;
import com.alvoro.bean.QuestionBean;
import com.alvoro.bean.QuestionDetailBean;
import com.alvoro.bean.ReplyBean;
import com.alvoro.databinding.FragmentQuestionReplyBinding;
import com.alvoro.details.utils.GlideUtils;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.activitys.AnswerItActivity;
import com.alvoro.ui.activitys.QuestionDetailActivity;
import com.alvoro.ui.activitys.QuestionReplyDetailActivity;
import com.alvoro.ui.adapters.QuestionDetailAdapter;
import com.alvoro.ui.adapters.QuestionReplyDetailAdapter;
import com.alvoro.ui.base.fragments.BaseFragment;
import com.library.threads.ApiRunnable;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

public class QuestionReplyDetailFragment extends BaseFragment {
    private static final String GOLIST = "GO_LIST";

    public static QuestionReplyDetailFragment get(Context context, boolean goList) {
        QuestionReplyDetailFragment fragment = new QuestionReplyDetailFragment();
        Bundle b = new Bundle();
        // Kept in the arguments bundle so the choice survives the fragment being recreated.
        b.putBoolean(GOLIST, goList);
        fragment.setArguments(b);
        return fragment;
    }

    FragmentQuestionReplyBinding binding;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        good = getResources().getDrawable(R.mipmap.ic_praise_gray);
        goodSel = getResources().getDrawable(R.mipmap.good_selected);
        // setCompoundDrawables draws with the bounds already set, so both icons get the gray
        // icon's size and swapping them keeps the text layout steady.
        good.setBounds(0,0,good.getMinimumWidth(),good.getMinimumHeight());
        goodSel.setBounds(0,0,good.getMinimumWidth(),good.getMinimumHeight());

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_question_reply, container, false);
        // Both must be non-null here; their fields are read right away.
        QuestionDetailBean question = QuestionReplyDetailActivity.detailBean;
        ReplyBean reply = QuestionReplyDetailActivity.replyBean;
        binding.nickName.setText(question.userName);
        if (getArguments() != null && getArguments().getBoolean(GOLIST, false)) {
            binding.questionCard.getRoot().setOnClickListener(view ->
                    {
                        // The card click rebuilds a minimal QuestionBean from the detail fields,
                        // with the numeric id turned into a String.
                        QuestionBean questionBean = new QuestionBean();
                        questionBean.setTitle(question.title);
                        questionBean.setQuestionId(String.valueOf(question.id));
                        questionBean.setTotal(question.answerNum);

                        QuestionDetailActivity.open(getContext(),questionBean);
                    }
            );
        }
        if (!TextUtils.isEmpty(question.userAvatar)) {
            GlideUtils.loadRound(getContext(), question.userAvatar, binding.ivAvatar);
        }
        binding.questionCard.questionTitle.setText(question.title);
        // The answer count fills the format argument of search_result_num_prefix1.
        binding.questionCard.articleSum.setText(getString(R.string.search_result_num_prefix1, question.answerNum));
        if (!question.isAnswered) {
            binding.questionCard.answerIt.setVisibility(View.VISIBLE);
            binding.questionCard.answerIt.setOnClickListener(
                    view -> {
                        // Builds the same minimal QuestionBean as the card click, then finishes
                        // this activity before opening the answer editor.
                        QuestionBean questionBean = new QuestionBean();
                        questionBean.setQuestionId(String.valueOf(question.id));
                        questionBean.setTitle(question.title);
                        questionBean.setTotal(question.answerNum);
                        getActivity().finish();
                        AnswerItActivity.open(getContext(),questionBean);
                    }
            );
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        // Question attachments scroll horizontally in one row; this block runs only when
        // isAttachmentEmpty() is false.
        if (!question.isAttachmentEmpty()) {
            binding.questionCard.imagelist.setVisibility(View.VISIBLE);
            binding.questionCard.imagelist.setLayoutManager(manager);
            QuestionDetailAdapter questionDetailAdapter = new QuestionDetailAdapter(getContext(), question.attachment);
            binding.questionCard.imagelist.setAdapter(questionDetailAdapter);
        }

        binding.replyNickName.setText(reply.userName);
        if (!TextUtils.isEmpty(reply.userAvatar)) {
            GlideUtils.loadRound(getContext(), reply.userAvatar, binding.replyAvatar);
        }
        binding.replyAuth.setText(reply.oauthIntro);
        binding.tvLikeCount.setText(String.valueOf(reply.praiseNum));
        binding.tvContent.setText(reply.content);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        binding.replyImgs.setLayoutManager(gridLayoutManager);

        // Reply images use a three-column grid, unlike the single row used for question images.
        QuestionReplyDetailAdapter adapter = new QuestionReplyDetailAdapter(getContext(), reply.attachment);
        binding.replyImgs.setAdapter(adapter);

        // The praise state is copied locally; a successful toggle writes it back to reply, so the
        // list row and a reopened screen show it.
        praiseFlag = reply.praiseFlag;
        praiseNum = reply.praiseNum;

        // Only the praised state swaps in the selected icon here; the click handler later switches
        // between both icons.
        if(praiseFlag){
            binding.tvLikeCount.setCompoundDrawables(null,null,goodSel,null);
        }

        binding.tvLikeCount.setOnClickListener(view ->{
            // Ignores taps while a request is in flight; onComplete clears the flag whatever the
            // outcome.
            if (praiseRunning) {
                return;
            }
            praiseRunning = true;
            new ApiRunnable<BaseTextResponse>(view.getContext(),reply.id){

                @Override
                protected boolean onStart() {
                    // Unlike the other screens' tasks, no network check or waiting dialog gates
                    // this request.
                    return true;
                }

                @Override
                public void onComplete(BaseTextResponse result) {
                    praiseRunning = false;
                    if (result != null && result.isSuccess()) {
                        // The state changes only after the server accepts the request, e.g. an
                        // unpraised count of 5 becomes praised with 6, and a second success
                        // returns it to 5.
                        praiseFlag = !praiseFlag;
                        binding.tvLikeCount.setCompoundDrawables(null,null,praiseFlag?goodSel:good,null);
                        if(praiseFlag){
                            praiseNum++;
                        }else{
                            praiseNum--;
                        }
                        binding.tvLikeCount.setText(String.valueOf(praiseNum));
                        // Written back to the shared ReplyBean so other views holding it see the
                        // new state.
                        reply.praiseFlag = praiseFlag;
                        reply.praiseNum = praiseNum;
                    }else{
                        String tip = view.getContext().getString(R.string.load_error_tip);
                        if(result != null && !StringUtil.isEmpty(result.getMsg())){
                            tip = result.getMsg();
                        }
                        AppToast.show((Context) getParam(0), tip);
                    }
                }

                @Override
                public BaseTextResponse call() {
                    // praiseFlag still holds the state from before the tap, so 1 asks to praise
                    // and 0 asks to withdraw.
                    return ServerApi.praiseAnswerReplyOrNo(view.getContext(),String.valueOf(reply.id), praiseFlag?0:1);
                }
            }.start();
        });

        return binding.getRoot();
    }

    Drawable good ;
    Drawable goodSel ;

    /**
     * praiseFlag and praiseNum mirror the reply; praiseRunning is true from a tap until its
     * request completes.
     */
    boolean praiseFlag;
    int praiseNum;
    boolean praiseRunning;
}
