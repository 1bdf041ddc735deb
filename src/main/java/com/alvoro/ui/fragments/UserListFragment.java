/*
 * Shows a searchable, letter-indexed list of users whose rows a subclass supplies through
 * onCallApi, with pull-to-refresh, a follow toggle on each row and a side letter bar that jumps to
 * the first row of each letter. loadData runs the request on an ApiRunnable, guarded by the shared
 * mLoading flag. On completion it replaces or appends rows in UserListAdapter, feeds the same rows
 * to NameFilter as its search source, and rebuilds mIndexLetters and mIndexPositionMap. A search
 * typed and confirmed with the IME search key runs NameFilter off the UI thread, and
 * onFilterResult then swaps the shown rows and rebuilds the index from them. Subclasses must
 * implement initData and onCallApi, and may override the bind, header and completion hooks.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.bean.VipUserBean;
import com.alvoro.configs.IntentAction;
import com.alvoro.details.ui.activity.UserDetailActivity;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.base.fragments.BaseFragment;
import com.alvoro.ui.recycler_view_holder.StickyLetterViewHolder;
import com.alvoro.ui.recycler_view_holder.UltimateUserBarHolder;
import com.alvoro.ui.uicontroller.TipController;
import com.alvoro.widgets.LetterIndexView;
import com.library.OnViewClickListener;
import com.library.threads.ApiRunnable;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the row bean type; buildLetter and NameFilter read its letter and nickname through
 * UserProfileBean.
 */
public abstract class UserListFragment<T extends UserProfileBean>
        extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Overlay for the waiting, no-network, empty and error tips; its error tip retries through
     * initData.
     */
    private TipController mTipController;
    protected UltimateRecyclerView mUltimateRecyclerView;
    protected UserListAdapter mAdapter;
    private NameFilter<T> mFilter;
    /**
     * Params of the last loadData call, reused by onRefresh so pull-to-refresh repeats the same
     * query.
     */
    private Object[] mParams;
    /**
     * One flag for both list loads and follow requests, so while either runs, a new load or follow
     * tap is dropped.
     */
    private boolean mLoading;
    /**
     * Start time in milliseconds of the last completed load, taken from the fourth ApiRunnable
     * param.
     */
    private long mCtime;

    private int mNextPage = 0;

    /**
     * Distinct upper-case first letters in list order, e.g. letters "a", "A", "b" on rows 0, 1, 2
     * give ["A", "B"].
     */
    private List<String> mIndexLetters = new ArrayList<>();
    /**
     * Maps a letter's index in mIndexLetters to the row of its first occurrence; for the example
     * above {0→0, 1→2}.
     */
    private SparseIntArray mIndexPositionMap = new SparseIntArray();

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.fragment_user_list, container, false);
        mTipController = new TipController().attachTo((ViewGroup) root);
        // Tapping the error tip retries the first load.
        mTipController.setErrorTip(0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        mUltimateRecyclerView = (UltimateRecyclerView) root.findViewById(R.id.ultimate_recycler_view);
        mUltimateRecyclerView.setHasFixedSize(true);
        mUltimateRecyclerView.setDefaultOnRefreshListener(this);
        mAdapter = new UserListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mUltimateRecyclerView.setLayoutManager(layoutManager);

        // The decoration asks the adapter for generateHeaderId; adjacent rows with equal ids share
        // one sticky header.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(mAdapter);
        mUltimateRecyclerView.addItemDecoration(headersDecoration);

        mUltimateRecyclerView.setAdapter(mAdapter);

        mLetterIndexView = (LetterIndexView) root.findViewById(R.id.index_letter_view);
        mLetterIndexView.setIndexChangeListener(mIndexChanged);

        mClearBtn = root.findViewById(R.id.clear_btn);
        mClearBtn.setOnClickListener(mClick);
        mEditText = (EditText) root.findViewById(R.id.editor);
        mEditText.addTextChangedListener(mTextWatcher);
        // Returns true only when a non-blank keyword was handed to the filter, so a blank search
        // leaves the default IME action.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String input = mEditText.getText().toString();
                    return onSearchKeyword(input);
                }
                return false;
            }
        });
        // Created before initData so the first load's completion finds it and can seed its source.
        mFilter = new NameFilter<>();
        initData();

        return root;
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        super.onConnectivityChanged(connected);
        // Reloads only when the connection returns and nothing is shown, so rows already on screen
        // are kept.
        if (connected) {
            if (mAdapter.getAdapterItemCount() <= 0) {
                initData();
            }
        }
    }

    /**
     * Blank or whitespace-only input returns false; otherwise the keyboard is hidden and filtering
     * starts asynchronously.
     */
    private boolean onSearchKeyword(String input) {
        if (StringUtil.isEmpty(input) || input.trim().length() <= 0) {
            return false;
        }
        InputMethodManager manager = (InputMethodManager) mEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(mEditText.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        mFilter.filter(input);
        return true;
    }

    /**
     * Runs on the UI thread after filtering; the letters are rebuilt here from the filtered rows,
     * so the index matches what is shown.
     */
    private void onFilterResult(List list) {
        mAdapter.setData(list);
        buildLetter(list);
        mLetterIndexView.setIndexLetter(mIndexLetters.toArray(new String[0]));
    }

    /**
     * Hook called from NameFilter.performFiltering on the filter's worker thread with the matched
     * list before it is published; overrides may reorder it in place.
     */
    protected void onFilterComplete(List list) {
    }

    @Override
    public void onRefresh() {
        // A load already running keeps its own spinner state; the new pull is dropped and its
        // spinner stopped.
        if (mLoading) {
            mUltimateRecyclerView.setRefreshing(false);
            return;
        }
        // Pull-to-refresh always reloads from page 0 with the last params.
        loadData(0, mParams);
    }

    /**
     * Toggles the follow state of the holder's bean. ApiRunnable param 0 is the application
     * context and param 1 the bean. On success the new state is broadcast instead of editing the
     * row here; on failure a toast shows the server message or operate_fail.
     */
    private void changeAttention(UltimateUserBarHolder holder) {
        if (mLoading) {
            return;
        }
        mLoading = true;
        new ApiRunnable<BaseTextResponse>(mContext.getApplicationContext(),
                holder.getObject()) {
            @Override
            protected boolean onStart() {
                boolean result = checkNetworkAvaible(true);
                if (!result) {
                    // Clears the flag when the start is refused, so later taps are not blocked.
                    mLoading = false;
                }

                return result;
            }

            @Override
            public void onComplete(BaseTextResponse baseTextResponse) {
                Context context = getParam(0);
                if (baseTextResponse != null && baseTextResponse.isSuccess()) {
                    VipUserBean bean = getParam(1);
                    if (bean != null) {
                        // Inverts the bean's current state, the same value call sent; the bean
                        // itself is not changed here.
                        boolean isFollow = !bean.isFollowed();
                        IntentAction.sendAttentionChangedBroadcast(context, bean.getUserId(), isFollow);
                    }
                } else {
                    String text = context.getString(R.string.operate_fail);
                    if (baseTextResponse != null && !StringUtil.isEmpty(baseTextResponse.getMsg())) {
                        text = baseTextResponse.getMsg();
                    }
                    AppToast.show(mContext, text);
                }

                mLoading = false;
            }

            @Override
            public BaseTextResponse call() {
                Context context = getParam(0);

                VipUserBean bean = getParam(1);
                String id = "";
                boolean isFollow = true;
                if (bean != null) {
                    id = bean.getUserId();
                    isFollow = !bean.isFollowed();
                }

                // Sends 1 to follow and 0 to unfollow.
                return ServerApi.attentionVip(context, id, isFollow ? 1 : 0);
            }
        }.start();
    }

    /**
     * 开始请求数据的时候显示等待提示
     *
     * @param context
     * @param page
     * @param params
     * @return 返回是否立即请求数据
     */
    protected boolean onStartRequestData(Context context, int page, Object... params) {
        // Without network the spinner is stopped and, for an empty first page, the no-network tip
        // shown. With network the wait tip appears only for an empty first page and only when no
        // pull-refresh spinner is already showing, so the two never overlap.
        boolean result = checkNetworkAvaible(true);
        if (!result) {
            if (mUltimateRecyclerView != null) {
                mUltimateRecyclerView.setRefreshing(false);
            }
            if (page == 0 && mAdapter.getAdapterItemCount() <= 0) {
                mTipController.showWithoutNetwork();
            }
        } else if (mUltimateRecyclerView != null
                && !mUltimateRecyclerView.mSwipeRefreshLayout.isRefreshing()) {
            if (page == 0 && mAdapter.getAdapterItemCount() <= 0) {
                mTipController.showWaitTip();
            }
        }

        return result;
    }

    /**
     * Runs on the worker thread inside ApiRunnable.call; ctime is the request start time in
     * milliseconds and the parser's getData rows become the page.
     */
    protected abstract ListParser<T> onCallApi(Context context, int page, int pageSize, long ctime, Object... params);

    /**
     * Called when the view is created, when the error tip is tapped and when connectivity returns
     * with an empty list.
     */
    protected abstract void initData();

    private OnViewClickListener<UltimateUserBarHolder> mOnFollowClick = new OnViewClickListener<UltimateUserBarHolder>() {
        @Override
        public void onViewClick(View v, UltimateUserBarHolder object) {
            // 需要登陆判断
            if (AccountManager.get().checkAndLogin(v.getContext(), true)) {
                changeAttention(object);
            }
        }
    };

    private OnViewClickListener<UserProfileBean> mItemClick = new OnViewClickListener<UserProfileBean>() {
        @Override
        public void onViewClick(View v, UserProfileBean data) {
            UserDetailActivity.show(v.getContext(), data.getUserId());
        }
    };

    /**
     * Moves the row's left margin into its left padding and zeroes the margin, so content keeps
     * its offset while the item view starts at the list's left edge.
     */
    protected UltimateRecyclerviewViewHolder onCreateItemViewHolder(ViewGroup parent) {
        UltimateUserBarHolder holder = new UltimateUserBarHolder(parent);
        holder.setOnFollowClick(mOnFollowClick);
        holder.setOnItemClick(mItemClick);
        View view = holder.itemView;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        view.setPadding(view.getPaddingLeft() + lp.leftMargin, view.getPaddingTop(),
                view.getPaddingRight(), view.getPaddingBottom());
        lp.leftMargin = 0;
        view.setLayoutParams(lp);
        return holder;
    }

    /**
     * The base binds nothing; data is null when the position falls outside the data list.
     */
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, T data) {

    }

    protected RecyclerView.ViewHolder onCreateStickyHeaderViewHolder(ViewGroup parent) {
        return new StickyLetterViewHolder(parent);
    }

    /**
     * The cast relies on the holder coming from onCreateStickyHeaderViewHolder.
     */
    protected void onBindStickyHeaderViewHolder(RecyclerView.ViewHolder holder, int position, T data) {
        ((StickyLetterViewHolder) holder).bindData(data);
    }

    /**
     * 加载完成后的回调
     *
     * @param context
     * @param parser
     * @param params
     */
    protected void onLoadComplete(Context context, ListParser<T> parser, Object... params) {

    }

    /**
     * 在相同letter的中创建的header用于分隔
     * @param position
     * @param data
     * @return
     */
    public long onGenerateHeaderId(int position, T data) {
        // Positions are unique, so by default every row gets its own header.
        return position;
    }

    /**
     * 加载数据.
     *
     * @param startPage 请求的数据开始页面
     * @param params
     */
    public void loadData(final int startPage, Object... params) {
        // Returns silently while another load or a follow request is in flight.
        if (mLoading) {
            return;
        }
        mLoading = true;
        // Stored before start because onStart, call and onComplete read the field rather than a
        // captured copy.
        mParams = params;
        // Params by index: 0 application context, 1 start page, 2 page size, 3 start time in
        // milliseconds, matching the getParam calls below.
        new ApiRunnable<ListParser<T>>(mContext.getApplicationContext(),
                startPage, getPageSize(), System.currentTimeMillis()) {
            @Override
            protected boolean onStart() {
                boolean result = onStartRequestData(getParam(0), getParam(1), mParams);
                if (!result) {
                    mLoading = false;
                }

                return result;
            }

            @Override
            public void onComplete(ListParser<T> articleListParser) {
                // Tip, flag and spinner are reset whatever the outcome.
                mTipController.dismiss();
                mLoading = false;
                mUltimateRecyclerView.mSwipeRefreshLayout.setRefreshing(false);
                int page = getParam(1);
                mCtime = getParam(3);
                if (articleListParser != null && articleListParser.isSuccess()) {
                    List<T> list = articleListParser.getData();
                    // Page 0 replaces the list and the search source; any other page is appended
                    // to both.
                    if (page == 0) {
                        mAdapter.setData(list);
                        if (mFilter != null) {
                            mFilter.setSource(list);
                        }
                    } else {
                        mAdapter.appendData(list);
                        if (mFilter != null && list != null) {
                            synchronized (mFilter.getSource()) {
                                mFilter.getSource().addAll(list);
                            }
                        }
                    }
                    // Letters are rebuilt from all rows shown, not only from the new page, so
                    // appended rows extend the index.
                    buildLetter(mAdapter.mData);

                    if (list != null) {
                        mNextPage = page + list.size();
                    }
                    if (mAdapter.getAdapterItemCount() <= 0) {
                        mTipController.showEmpty();
                    }
                    if (mIndexLetters.size() > 0) {
                        mLetterIndexView.setIndexLetter(mIndexLetters.toArray(new String[0]));
                    }
                } else {
                    // A failed later page is silent; a failed first page toasts the server message
                    // and shows the error tip only when nothing is shown.
                    if (page == 0) {
                        if (articleListParser != null
                                && !StringUtil.isEmpty(articleListParser.getMsg())) {
                            AppToast.show(getParam(0), articleListParser.getMsg());
                        }
                        if (mAdapter.getAdapterItemCount() <= 0) {
                            mTipController.showErrorTip();
                        }
                    }
                }

                // Called after both success and failure; the parser may be null.
                onLoadComplete(getParam(0), articleListParser, mParams);
            }

            @Override
            public ListParser<T> call() {
                // Letters are rebuilt on the UI thread in onComplete from the whole shown list.
                ListParser<T> parser = onCallApi(getParam(0),
                        getParam(1), getParam(2), getParam(3),
                        mParams);

                return parser;
            }
        }.start();
    }

    /**
     * Rebuilds both index structures from scratch; rows with no letter are skipped, but row
     * numbers still count them.
     */
    private void buildLetter(List list) {
        mIndexLetters.clear();
        mIndexPositionMap.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                UserProfileBean user = (UserProfileBean) list.get(i);
                String letter = user.getLetter();
                if (!StringUtil.isEmpty(letter)) {
                    // Only the first character is kept, upper-cased, so "bob" and "Bea" both index
                    // under "B".
                    letter = letter.toUpperCase().substring(0, 1);
                    if (!mIndexLetters.contains(letter)) {
                        // Put before add so the key equals the new letter's index in
                        // mIndexLetters.
                        mIndexPositionMap.put(mIndexLetters.size(), i);
                        mIndexLetters.add(letter);
                    }
                }
            }
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button shows only while there is text, and emptying the box re-runs the
            // filter with "" to restore the full source.
            mClearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            if (s.toString().length() <= 0) {
                mFilter.filter("");
            }
        }
    };

    private EditText mEditText;

    private View mClearBtn;

    private LetterIndexView mLetterIndexView;
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.clear_btn:
                    mEditText.setText("");
                    break;
            }
        }
    };

    private LetterIndexView.OnIndexChangeListener mIndexChanged = new LetterIndexView.OnIndexChangeListener() {
        @Override
        public void onIndexChange(int index) {
            // SparseIntArray.get returns 0 for a missing key, so an index with no entry scrolls to
            // the top.
            mUltimateRecyclerView.scrollVerticallyToPosition(mIndexPositionMap.get(index));
        }
    };

    /**
     * Keeps its own copy of the rows in mData; setData and appendData copy from the given list,
     * and both notify a full data change.
     */
    class UserListAdapter extends UltimateViewAdapter {

        private List<T> mData = new ArrayList<>();

        public void setData(List<T> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }

            notifyDataSetChanged();
        }

        /**
         * Linear search returning the mData index of the first matching user id, or -1; id must
         * not be null.
         */
        public int findPositionById(String id) {
            for (int i = 0; i < mData.size(); ++i) {
                UserProfileBean bean = mData.get(i);
                if (id.equals(bean.getUserId())) {
                    return i;
                }
            }
            return -1;
        }

        public void appendData(List<T> data) {
            if (data != null) {
                mData.addAll(data);
                notifyDataSetChanged();
            }
        }

        /**
         * Takes an adapter position, subtracting one when a custom header view is set; positions
         * outside mData return null.
         */
        public T getItem(int position) {
            if (customHeaderView != null) {
                position--;
            }

            if (position < 0 || position >= mData.size()) {
                return null;
            }

            return mData.get(position);
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            UserListFragment.this.onBindItemViewHolder(holder, position, getItem(position));
        }

        @Override
        public int getAdapterItemCount() {
            return mData.size();
        }

        @Override
        public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {
            return UserListFragment.this.onCreateItemViewHolder(parent);
        }

        @Override
        public RecyclerView.ViewHolder newFooterHolder(View view) {
            return null;
        }

        @Override
        public RecyclerView.ViewHolder newHeaderHolder(View view) {
            return null;
        }

        /**
         * Delegates to onGenerateHeaderId with the row's bean, which may be null.
         */
        public long generateHeaderId(int position) {
            return UserListFragment.this.onGenerateHeaderId(position, getItem(position));
        }

        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return UserListFragment.this.onCreateStickyHeaderViewHolder(parent);
        }

        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            UserListFragment.this.onBindStickyHeaderViewHolder(holder, position, getItem(position));
        }
    }

    /**
     * 获取一页数据大小
     *
     * @return
     */
    protected int getPageSize() {
        // Passed to onCallApi as pageSize; subclasses override to change it.
        return 10;
    }

    /**
     * 按昵称筛选
     * @param <T>
     */
    private class NameFilter<T extends UserProfileBean> extends Filter {

        private List<T> mSrc = new ArrayList<>();

        public void setSource(List<T> source) {
            synchronized (mSrc) {
                mSrc.clear();
                if (source != null) {
                    mSrc.addAll(source);
                }
            }
        }

        public List<T> getSource() {
            return mSrc;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // With no constraint a copy of the whole source list is returned and onFilterComplete
            // is not called. Matching is a case-sensitive substring test on the nickname.
            List<T> src;
            synchronized (mSrc) {
                // A snapshot is taken under the lock so matching iterates without holding it.
                src = new ArrayList<>(mSrc);
            }
            List mResult = src;
            if (constraint != null && constraint.length() > 0) {
                mResult = new ArrayList<T>();
                for (T article : src) {
                    if (!TextUtils.isEmpty(article.getNickname()) &&
                            article.getNickname().contains(constraint)) {
                        mResult.add(article);
                    }
                }
                onFilterComplete(mResult);
            }

            results.values = mResult;
            return results;
        }

        // 接口在UI线程执行该函数
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Hands the matched rows to onFilterResult, which replaces the adapter data and the
            // letter index.
            onFilterResult((List) results.values);
        }
    }

    ;

}
