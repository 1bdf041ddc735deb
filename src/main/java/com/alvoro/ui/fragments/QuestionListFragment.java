/*
 * Shows a question topic's header (title, expandable wiki description, article count,
 * submit-question entry) above a paged article list. inflateSwipeHeader reads id, title and wiki
 * from the arguments, builds the header, and adds a floating collapse button (fatView) to the
 * activity window, which onDestroyView removes again. onCallApi converts the question-list
 * ObjectParser into a ListParser, keeps the profile in mQuestionProfile, updates mQuestionWiki,
 * and stamps total and hasQuestion onto the first item of page 0. onDataLoaded reads those values
 * back to set the count, toggle the submit entry, rebind the description and add a share menu
 * button. The fragment is registered on EventBus between onAttach and onDetach; QuestionNewEvent,
 * login and profile changes refresh the list.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.details.BBShareDialogBuilder;
import com.alvoro.details.model.event.QuestionNewEvent;
import com.alvoro.details.widget.expandabletextview.ExpandableTextView;
import com.alvoro.details.widget.expandabletextview.app.StatusType;
import com.alvoro.http.ListParser;
import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.activitys.CreatePosterActivity;
import com.alvoro.ui.activitys.QuestionNewActivity;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.alvoro.ui.uicontroller.ArticleListController;
import com.google.android.material.appbar.AppBarLayout;
import com.library.uicontroller.RecyclerViewController;
import com.library.utils.AppToast;
import com.library.utils.SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionListFragment extends ArticleListFragment<ArticleBean> {
    private ExpandableTextView descriptionView;
    private LinearLayout btnView;
    private TextView tvContract;
    private ImageView ivContract;
    private FrameLayout fatView;
    /**
     * Reused buffer for getLocationInWindow; index 1 holds the description's top y in window
     * coordinates.
     */
    private int[] mDescLocation = new int[2];
    /**
     * Read once in inflateSwipeHeader and compared against the description's bottom edge in
     * checkFloatBtn.
     */
    private float mScreenHeight;

    private String mQuestionId;
    private String mTitle;
    private String mQuestionWiki;

    private View mTitleBar;
    /**
     * Null until the sticky bar's first layout; from then on it gates both the fade and
     * checkFloatBtn in the offset listener.
     */
    private Integer mDistance;

    /**
     * Replaced on every onCallApi call, including with null when the response has no data; the
     * share click reads it.
     */
    private ArticleBean mQuestionProfile;

    /**
     * Same pin-and-fade as the header bar elsewhere, plus a floating-button check on each offset
     * change once mDistance is known.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            mTitleBar.setTranslationY(-verticalOffset);
            if (mDistance != null) {
                mTitleBar.setAlpha(Math.min(1, Math.abs(verticalOffset) * 1f / mDistance));
                checkFloatBtn();
            }
        }
    };
    public static final String EXTRA_QUESTION_ID = "EXTRA_QUESTION_ID";
    public static final String EXTRA_QUESTION_TITLE = "EXTRA_QUESTION_TITLE";
    public static final String EXTRA_QUESTION_WIKI = "EXTRA_QUESTION_WIKI";

    /**
     * An empty id only triggers a toast; the fragment is still built. Values stored with
     * putSerializable are read back with getString, which works because they are Strings.
     */
    public static QuestionListFragment get(Context context, String id, String title, String wiki) {
        if (TextUtils.isEmpty(id)) {
            AppToast.show(context, R.string.invalid_data);
        }

        QuestionListFragment fragment = new QuestionListFragment();
        Bundle data = new Bundle();
        data.putSerializable(EXTRA_QUESTION_ID, id);
        data.putSerializable(EXTRA_QUESTION_TITLE, title);
        data.putSerializable(EXTRA_QUESTION_WIKI, wiki);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here means a sticky QuestionNewEvent posted before attach is delivered as
        // soon as the fragment attaches.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Any QuestionNewEvent, whatever it holds, reloads the list on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnQuestionNewEvent(QuestionNewEvent event){
        onRefresh();
    }


    @Override
    protected void inflateSwipeHeader(SwipeAppbarController appbarController) {
        appbarController.inflateHeader(R.layout.question_list_header);
        appbarController.addOnAppBarOffsetChangedListener(mOffsetChangedListener);
        mScreenHeight = SystemUtil.getScreenHeight(getActivity());
        if (getArguments() != null) {
            // Each field falls back to an empty string when its key is absent.
            mQuestionId = getArguments().getString(EXTRA_QUESTION_ID,"");
            mTitle = getArguments().getString(EXTRA_QUESTION_TITLE,"");
            mQuestionWiki = getArguments().getString(EXTRA_QUESTION_WIKI,"");
        }
        appbarController.getHeaderView().findViewById(R.id.submit_question).setOnClickListener(mClick);
        TextView quesTitle = appbarController.getHeaderView().findViewById(R.id.question_title);
        quesTitle.setText(mTitle);

        ((TextView) appbarController.getHeaderView().findViewById(R.id.article_sum)).setText(getString(R.string.question_article_sum_subfix, 0));

        TextView quesTitleSticky = appbarController.getHeaderView().findViewById(R.id.question_title_sticky);
        quesTitleSticky.setText(mTitle);


        descriptionView = appbarController.getHeaderView().findViewById(R.id.question_description);
        tvContract = appbarController.getHeaderView().findViewById(R.id.tv_contract);
        ivContract = appbarController.getHeaderView().findViewById(R.id.iv_contract);
        btnView = appbarController.getHeaderView().findViewById(R.id.btn_contract);
        // fatView is inflated without a parent and added to the activity window at bottom gravity,
        // outside the fragment's view tree. It starts GONE and only checkFloatBtn shows it.
        // onDestroyView must detach it, because each new view creation adds another copy.
        fatView = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_fat_shouqi, null);
        fatView.setOnClickListener(mClick);
        // The description view drives btnView, tvContract and ivContract as its expand/collapse
        // control.
        descriptionView.setBtnLayout(btnView, tvContract, ivContract);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        getActivity().getWindow().addContentView(fatView, layoutParams);
        fatView.setVisibility(View.GONE);


        // Binds the wiki from the arguments now; onDataLoaded rebinds with any non-empty wiki from
        // the server.
        bindDescriptionView(mQuestionWiki);

        mTitleBar = appbarController.getHeaderView().findViewById(R.id.question_title_sticky_lay);
        mTitleBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mTitleBar.getWidth() <= 0 || mTitleBar.getHeight() <= 0)
                    return;
                mTitleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Fading completes over two thirds of the scroll range: with a header of 600 and a
                // bar of 120, (600 - 120) * 2 / 3 = 320. The header's minimum height is set to the
                // bar's height in the same one-time pass.
                mDistance = (int) ((((View) mRefresh.getHeaderView()).getHeight() - mTitleBar.getHeight()) * 2f / 3f);
                mRefresh.getHeaderView().setMinimumHeight(mTitleBar.getHeight());
            }
        });


    }

    /**
     * With no description, both the text and its expand button are hidden.
     */
    private void bindDescriptionView(String description) {
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setContent(description);
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
            btnView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses getView() directly, so it is only called from onDataLoaded after the null-view check.
     */
    private void setQuestionEntryVisible(boolean visible) {
        getView().findViewById(R.id.right_arrow).setVisibility(visible ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.submit_question).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Shows the floating collapse button while the description reaches below the screen.
    private void checkFloatBtn() {
        // The bottom edge is window y plus height; y 1500 and height 600 against a screen of 1920
        // gives 2100 > 1920, so the button is due. Before showing, the delayed task measures again
        // so a momentary overflow does not show it; hiding after 100 ms needs no recheck.
        descriptionView.getLocationInWindow(mDescLocation);
        if (mDescLocation[1] + descriptionView.getHeight() > mScreenHeight) {
            if (fatView.getVisibility() != View.VISIBLE) {
                fatView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        descriptionView.getLocationInWindow(mDescLocation);
                        if (mDescLocation[1] + descriptionView.getHeight() > mScreenHeight) {
                            fatView.setVisibility(View.VISIBLE);
                        }
                    }
                }, 100);
            }
        } else if (fatView.getVisibility() == View.VISIBLE) {
            fatView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fatView.setVisibility(View.GONE);
                }
            }, 100);
        }
    }

    @Override
    protected void initData() {
        // A missing key with arguments present gives "0", and no arguments gives ""; the id
        // travels to onCallApi as param[0].
        String id = getArguments() != null ? getArguments().getString(EXTRA_QUESTION_ID, "0") : "";
        loadData(id);
    }

    public void loadData(String questionId) {
        mListController.loadData(questionId);
    }

    @Override
    public void onDataLoaded(Context context, ListParser<ArticleBean> response, int page, Object... params) {
        // The load can finish after detach or after the view is destroyed, when getView() would be null.
        if (isDetached() || getView() == null) {
            return;
        }
        super.onDataLoaded(context, response, page, params);
        // Only a successful, non-empty page 0 carries the stamped total and hasQuestion. The
        // submit entry is shown when the question has none yet and checkAndLogin(context, false)
        // returns true.
        if (page == 0 && response != null && response.isSuccess() && response.getData() != null && !response.getData().isEmpty()) {
            ((TextView) getView().findViewById(R.id.article_sum)).setText(getString(R.string.question_article_sum_subfix, response.getData().get(0).getTotal()));
            setQuestionEntryVisible(response.getData().get(0).hasQuestion() == false && AccountManager.get().checkAndLogin(context, false));
        }
        // mQuestionWiki may have been replaced by onCallApi, so it is rebound here; the share
        // button is added only when wiki text exists.
        if(!TextUtils.isEmpty(mQuestionWiki)) {
            bindDescriptionView(mQuestionWiki);
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof ToolbarActivity) {
                ((ToolbarActivity) activity).setMenuButton(0, R.mipmap.share, mShareBtnClick);
            }
        }
        // The separator copies the description's visibility, so it appears only when there is both
        // a list and a description.
        if (getDataSize() > 0) {
            getView().findViewById(R.id.list_title).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.separator).setVisibility(descriptionView.getVisibility());
        } else {
            getView().findViewById(R.id.separator).setVisibility(View.GONE);
            getView().findViewById(R.id.list_title).setVisibility(View.GONE);
        }
    }

    @Override
    public ListParser<ArticleBean> onCallApi(Context context, int page, int pageSize, long lastId, Object... param) {
        // The result code, server code and message are always copied over, but list data only when
        // the call succeeded with data.
        ObjectParser<ArticleBean> objectParser = ServerApi.getQuestionList(context, (String) param[0], lastId, page, pageSize);
        ListParser listParser = new ListParser(ArticleBean[].class);
        listParser.setResultCode(objectParser.getResultCode());
        listParser.setServerResultCode(objectParser.getServerResultCode());
        listParser.setMsg(objectParser.getMsg());
        mQuestionProfile = objectParser.getData();
        // The wiki is only overwritten by a non-empty server value, so the argument's wiki
        // survives a profile without one.
        if (mQuestionProfile != null && !TextUtils.isEmpty(mQuestionProfile.getQuestionWiki())) {
            mQuestionWiki = mQuestionProfile.getQuestionWiki();
        }
        if (objectParser.isSuccess() && objectParser.getData() != null) {
            listParser.setData(objectParser.getData().getResultList());
            // Only page 0 carries total and hasQuestion, stamped on its first item so onDataLoaded
            // can read them from the list itself.
            if (objectParser.getData().getResultList() != null && !objectParser.getData().getResultList().isEmpty() && page == 0) {
                objectParser.getData().getResultList().get(0).setTotal(objectParser.getData().getTotal());
                objectParser.getData().getResultList().get(0).setHasQuestion(objectParser.getData().hasQuestion());
            }
        }
        return listParser;
    }

    @Override
    public void onDestroyView() {
        // fatView lives in the activity window rather than the fragment's views, so it is not
        // removed with them and is detached here.
        if (fatView.getParent() != null) {
            ViewGroup group = (ViewGroup) fatView.getParent();
            group.removeView(fatView);
        }
        super.onDestroyView();
    }

    @Override
    protected QuestionListController onCreateListController(ViewGroup recyclerView) {
        return (QuestionListController) new QuestionListController().wrap(recyclerView);
    }

    /**
     * Sizes the list to its parent with the primary color behind it, and gives the first row a
     * bottom-only frame and the other rows a top-and-bottom frame.
     */
    private class QuestionListController extends ArticleListController<ArticleBean> {
        @Override
        protected void init(Context context) {
            super.init(context);

        }

        @Override
        protected void onInitRecyclerView(RecyclerView recyclerView) {
            super.onInitRecyclerView(recyclerView);
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(params);
            recyclerView.setBackgroundResource(R.color.colorPrimary);
        }

        @Override
        protected void onBindData(RecyclerViewController.BindableViewHolder holder, ArticleBean data) {
            super.onBindData(holder, data);
            holder.itemView.setBackgroundResource(holder.getAdapterPosition() == 0 ? R.drawable.bg_frame_bottom_white : R.drawable.bg_frame_top_bottom_white);
        }

        @Override
        protected boolean enableTip() {
            // The base controller's tip is enabled only while no wiki text is known.
            return TextUtils.isEmpty(mQuestionWiki);
        }
    }

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Collapsing also resets the label to the expand text and the arrow to 0°, matching
            // the collapsed state; the submit entry requires login before opening the new-question
            // screen.
            if (v == fatView) {
                descriptionView.setCurrStatus(StatusType.STATUS_CONTRACT);
                tvContract.setText(R.string.expend);
                ivContract.setRotation(0);
            } else if (v.getId() == R.id.submit_question) {
                if (AccountManager.get().checkAndLogin(v.getContext(), true)) {
                    QuestionNewActivity.open(v.getContext());
                }
            }
        }
    };

    private View.OnClickListener mShareBtnClick =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentActivity activity = getActivity();
            // A local copy keeps the dialog and the poster lambda on one profile even if onCallApi
            // replaces the field meanwhile. A non-numeric mQuestionId returns without showing
            // anything.
            ArticleBean questionProfile = mQuestionProfile;
            if (activity != null && questionProfile != null) {
                int id;
                try {
                    id = Integer.parseInt(mQuestionId);
                }catch (NumberFormatException e){
                    return;
                }
                BBShareDialogBuilder builder = BBShareDialogBuilder.with(activity).build(
                        3,
                        id,
                        questionProfile.getQuestionName(),
                        questionProfile.getQuestionWiki(),
                        questionProfile.getH5_url(),
                        questionProfile.getSharePic(),
                        null,
                        poster -> CreatePosterActivity.open(poster.getContext(), questionProfile.getSharePic(),questionProfile.getQuestionName(),questionProfile.getQuestionWiki()));

                // Without a share picture the poster block and its divider are hidden; otherwise
                // that block is restyled as the create-poster action.
                if (mQuestionProfile != null && TextUtils.isEmpty(mQuestionProfile.getSharePic())) {
                    builder.getContentView().findViewById(R.id.block_item).setVisibility(View.GONE);
                    builder.getContentView().findViewById(R.id.divider_line).setVisibility(View.GONE);
                }else {
                    ((ImageView)builder.getContentView().findViewById(R.id.share_icon)).setImageResource(R.drawable.ic_poster_btn_selector);
                    ((TextView)builder.getContentView().findViewById(R.id.share_name)).setText(R.string.create_poster);
                }
                builder.create().show();
            }
        }
    };

    @Override
    public void onLogin(UserProfileBean userInfo) {
        super.onLogin(userInfo);
        // The submit entry depends on login state, so a full refresh re-evaluates it.
        onRefresh();
    }

    @Override
    public void onUserInfoChanged(UserProfileBean userInfo) {
        super.onUserInfoChanged(userInfo);
        // Refreshes the same way as onLogin, so the header and list reflect the updated user.
        onRefresh();
    }
}
