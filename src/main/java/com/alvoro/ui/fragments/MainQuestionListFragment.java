/*
 * Adds a header above the question list that shows the signed-in user's profile and the number of
 * praises their answers have received, plus buttons to ask a question or open the user's own Q&A.
 * The header starts hidden. It is shown and bound once a user is known, and hidden again when the
 * user logs out. The praise count arrives asynchronously through getMyAnswerInfo into
 * mHeaderCallback, which writes it into the header. bindHeader and the callback both reach the
 * header through mRefresh and use mBinding, so inflateSwipeHeader must have run before them.
 */
package com.alvoro.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.AccountManager;
import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.QuestionHeaderInfoBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.http.ObjectParser;
import com.alvoro.ui.activitys.MyQAActivity;
import com.alvoro.ui.activitys.QuestionNewActivity;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.library.threads.SimpleApiCallback;

public class MainQuestionListFragment extends CommonChannelFragment {

    private ViewDataBinding mBinding;

    /**
     * Shared by every praise-count request (initial inflate, reInit and login); onStart answers
     * with the result of checkNetworkAvaible(true).
     */
    private SimpleApiCallback<ObjectParser<QuestionHeaderInfoBean>> mHeaderCallback
            = new SimpleApiCallback<ObjectParser<QuestionHeaderInfoBean>>() {
        @Override
        public boolean onStart(Object[] params) {
            return checkNetworkAvaible(true);
        }

        @Override
        public void onComplete(ObjectParser<QuestionHeaderInfoBean> ret, Object[] p) {
            // Starts at 0, so a failed, unsuccessful or empty response still overwrites the label
            // with zero. With data whose praiseNum is 12, the formatted prefix string receives 12.
            int praiseNum = 0;
            if (ret != null && ret.isSuccess() && ret.getData() != null) {
                praiseNum = ret.getData().praiseNum;
            }

            TextView textView = mRefresh.getHeaderView().findViewById(R.id.original_fans);
            textView.setText(mContext.getString(R.string.zan_for_answer_prefix, praiseNum));
        }
    };

    @Override
    protected void inflateSwipeHeader(SwipeAppbarController controller) {
        controller.inflateHeader(R.layout.main_question_list_header);

        View headerView = controller.getHeaderView();
        // The shared header layout has a generic button that this list does not use.
        headerView.findViewById(R.id.btn).setVisibility(View.GONE);
        // Binds only the user_profile_lay subtree, so setting BR.IUser later fills just the
        // profile block.
        mBinding = DataBindingUtil.bind(headerView.findViewById(R.id.user_profile_lay));
        mBinding.getRoot().setBackgroundResource(R.color.transparent);

        // Hidden until a user is known; bindHeader relies on this GONE starting state to decide
        // when to show and bind.
        headerView.setVisibility(View.GONE);

        headerView.findViewById(R.id.my_answer_btn).setOnClickListener(mQuestionClick);
        headerView.findViewById(R.id.btn_submit_question).setOnClickListener(mQuestionClick);

        // The praise count is requested only when a user is already stored; the header is bound
        // either way.
        UserProfileBean userBean = AccountManager.get().getUser(mContext);
        if(userBean != null){
            AccountManager.get().getMyAnswerInfo(mContext, mHeaderCallback);
        }
        bindHeader(userBean);
    }

    private void bindHeader(UserProfileBean userBean) {
        // Acts only on a change of state. A user while the header is hidden shows it and binds the
        // user, and null while it is visible hides it. A user arriving while the header is already
        // visible does not rebind the variable.
        if(userBean != null && mRefresh.getHeaderView().getVisibility() == View.GONE){
            mRefresh.getHeaderView().setVisibility(View.VISIBLE);
            mBinding.setVariable(BR.IUser, userBean);
        }else if(userBean == null && mRefresh.getHeaderView().getVisibility() == View.VISIBLE){
            mRefresh.getHeaderView().setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean hideUserProfileBar() {
        return true;
    }

    /**
     * Handles both header buttons by view id; any other id does nothing.
     */
    private View.OnClickListener mQuestionClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_submit_question: {
                    QuestionNewActivity.open(v.getContext());
                    break;
                }
                case R.id.my_answer_btn: {
                    MyQAActivity.open(v.getContext());
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void reInit(View rootView) {
        super.reInit(rootView);
        // Re-syncs the header with the current account before refreshing the count. The count is
        // fetched only when checkAndLogin(mContext, false) returns true.
        bindHeader(AccountManager.get().getUser(mContext));
        if(AccountManager.get().checkAndLogin(mContext, false)){
            AccountManager.get().getMyAnswerInfo(mContext, mHeaderCallback);
        }
    }

    @Override
    public void onLogout(UserProfileBean oldProfile) {
        super.onLogout(oldProfile);
        // Passing null hides the header if it is showing.
        bindHeader(null);
    }

    @Override
    public void onLogin(UserProfileBean newProfile) {
        super.onLogin(newProfile);
        bindHeader(newProfile);
        AccountManager.get().getMyAnswerInfo(mContext, mHeaderCallback);
        // After the header reappears, the swipe container is scrolled back to its origin.
        mRefresh.getSwipe().scrollTo(0,0);
    }
}
