/*
 * Shows a swipe-to-refresh list of articles through a list controller. onCreateContentView builds
 * the swipe container and creates the controller through the overridable onCreateListController.
 * It points the controller's item, more-action and load callbacks back at this fragment, then
 * calls initData. Each load runs onStartLoad (network and login checks), onCallApi (null here,
 * supplied by subclasses), onSetListData and onDataLoaded in turn. Blocking an article or author
 * sends a server call through ApiRunnable and then prunes the local list. While the fragment is
 * started, detail-close events from the event bus update the counts of one matching row.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.bean.ArticlePopularBean;
import com.alvoro.bean.TagBean;
import com.alvoro.details.model.event.DetailCloseEvent;
import com.alvoro.details.model.event.EventUtils;
import com.alvoro.details.ui.activity.CategoryDetailActivity;
import com.alvoro.details.ui.activity.NewsDetailActivity;
import com.alvoro.details.ui.activity.UserDetailActivity;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.base.dialogs.ButtomSlideOptionDialog;
import com.alvoro.ui.base.fragments.BaseFragment;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.alvoro.ui.interfaces.IArticleAction;
import com.alvoro.ui.uicontroller.ArticleListController;
import com.library.OnViewClickListener;
import com.library.threads.ApiRunnable;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public  class ArticleListFragment<T extends ArticleBean>
        extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, IArticleAction , ArticleListController.ArticleListListener<T> {


    private static final int MSG_CLEAR_AUTHOR_ARTICLE = 0;
    /**
     * Bound to the main looper, so every removal pass of clearLocalAuthorArticle changes the
     * controller's list on the main thread; arg1 is the index to resume scanning from and obj is
     * the article whose author is being removed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_CLEAR_AUTHOR_ARTICLE){
                int index = msg.arg1;
                T bean = (T) msg.obj;
                clearLocalAuthorArticle(bean , index);
            }
        }
    };

    /**
     * Called after each load with the controller's whole accumulated list, not just the page that
     * arrived.
     */
    public interface OnDataListener<T> {
        void onDataChanged(Context context , List<T> data);
    }

    protected SwipeAppbarController mRefresh;
    private ButtomSlideOptionDialog mReportDialog;
    /**
     * Held softly, so a listener that nothing else references may be collected, after which
     * onDataLoaded just skips the callback.
     */
    private SoftReference<OnDataListener> mDataListenerRef;
    protected ArticleListController mListController;
    /**
     * The last close event applied by this list, compared by identity so the same sticky event is
     * not applied twice on re-registration.
     */
    private DetailCloseEvent mAppliedCloseEvent;


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRefresh = new SwipeAppbarController().attachTo(mContext, container , false);
        inflateSwipeHeader(mRefresh);
        mRefresh.inflateContent(R.layout.recycler_view);
        mRefresh.getSwipe().setOnRefreshListener(this);
        // Created only after inflateContent, because the controller wraps the inflated recycler
        // layout.
        mListController = onCreateListController((ViewGroup) mRefresh.getContentView());
        mListController.setOnItemClickListener(mInnerItemClick);
        mListController.setMoreActionCallback(this);
        mListController.setHideUserProfileBar(hideUserProfileBar());
        mListController.setListener(this);
        // Runs last, so the first load's callbacks already reach this fragment; the swipe layout,
        // not the inner content, is the fragment's root view.
        initData();
        return mRefresh.getSwipe();
    }

    /**
     * Subclasses override this to supply their own controller type; the result is cast unchecked
     * to whatever C the caller expects.
     */
    protected <C extends  ArticleListController> C onCreateListController(ViewGroup wrapper){
        return (C) new ArticleListController<T>().wrap(wrapper);
    }

    protected boolean hideUserProfileBar(){
        return false;
    }

    protected void loadData(Object... params){
        mListController.loadData(params);
    }

    protected void inflateSwipeHeader(SwipeAppbarController refresh){

    }

    protected void initData(){
        loadData();
    }


    /**
     * Returns 0 before the view and controller exist, which onStartLoad treats as an empty list.
     */
    public int getDataSize(){
        if(mListController != null){
            return mListController.getDataSize();
        }else{
            return 0;
        }
    }

    @Override
    public void onReportArticle(View view, ArticleBean bean) {
        // The dialog is built once and afterwards reused, with setParams pointing it at the newly
        // reported article.
        if(mReportDialog == null){
            mReportDialog = DialogFactory.showReportDialog(view.getContext() , bean , null);
        }else{
            mReportDialog.setParams(bean);
            mReportDialog.show();
        }
    }

    @Override
    public void onBlockArticle(View view, ArticleBean bean , int type) {
        blockArticle(view.getContext() , bean , type);
    }

    @Override
    public void onBlockAuthor(View view, ArticleBean bean) {
        blockAuthor(view.getContext() , bean);
    }

    @Override
    public void onUserbarClick(View view, ArticleBean bean) {
        // Articles of type 6 or 7 open no user page on a user-bar click.
        if(bean.getArticleType() == 6 || bean.getArticleType() == 7){
            return;
        }
        UserDetailActivity.show(view.getContext() , bean.getAuthorId());
    }

    @Override
    public void onTagClick(View view, TagBean bean) {
        CategoryDetailActivity.show(view.getContext() , String.valueOf(bean.getTagId()) , bean.getName());
    }
    /**
     * Subclasses return true to make onStartLoad demand a logged-in account before any page is
     * fetched.
     */
    protected boolean requestLogin(){
        return false;
    }


    /**
     * onStart cancels the call when there is no network. Otherwise the author id is sent with
     * action value 1. On success, removal of that author's articles is handed to the handler
     * starting at offset 0. On failure the server's message is toasted, or operate_fail when the
     * message is empty or the response is null.
     */
    private void blockAuthor(final Context context, final  ArticleBean article){
        ApiRunnable<BaseTextResponse> runnable = new ApiRunnable<BaseTextResponse>(context.getApplicationContext() , article) {

            @Override
            protected boolean onStart() {
                if(checkNetworkAvaible(true)){
                    showWaittingDialog();
                    return  true;
                }
                return false;
            }

            @Override
            public void onComplete(BaseTextResponse data) {
                dismissWaittingDialog();
                boolean successed = data != null && data.isSuccess();
                if(successed){
                    Message message = mHandler.obtainMessage(MSG_CLEAR_AUTHOR_ARTICLE);
                    message.arg1 = 0;
                    message.obj = getParam(1);
                    mHandler.sendMessage(message);
                }else{
                    String errorTxt = ((Context) getParam(0)).getString(R.string.operate_fail);
                    if(data != null && !StringUtil.isEmpty(data.getMsg())){
                        errorTxt = data.getMsg();
                    }
                    AppToast.show((Context) getParam(0), errorTxt);
                }
            }

            @Override
            public BaseTextResponse call() {
                return ServerApi.blockAuthorAction((Context) getParam(0),((ArticleBean)getParam(1)).getAuthorId() , 1);
            }
        };
        runnable.start();
    }

    // Removes one contiguous run of the author's articles starting from offset,
    // then posts another message to continue with the next run.
    private void clearLocalAuthorArticle(T data, int offset){
        if(data != null){
            List<T> articles = mListController.getData();
            int firstMatchIndex = -1;
            int removeCount = 0;
            // A match only extends the run while no non-matching item lies between it and the run
            // start. With matches at 0, 2 and 3: i=0 starts a run (0 == 0-0); i=2 fails the test
            // (0 != 2-1), so one item at 0 is removed and a new message rescans from 0.
            for(int i=offset;i<articles.size();i++){
                T article = articles.get(i);
                // Articles with an empty author id never match, even if the blocked article's
                // author id is empty too.
                if(!TextUtils.isEmpty(article.getAuthorId()) && article.getAuthorId().equals(data.getAuthorId())){
                    if(firstMatchIndex < 0){
                        firstMatchIndex = i;
                    }
                    if(firstMatchIndex == i - removeCount){
                        removeCount++;
                    }else{
                        // The method returns after posting the next message rather than looping,
                        // so each pass removes one run and later runs are handled by later
                        // messages.
                        mListController.remove(firstMatchIndex , removeCount);
                        Message message = mHandler.obtainMessage(MSG_CLEAR_AUTHOR_ARTICLE);
                        message.arg1 = firstMatchIndex;
                        message.obj = data;
                        mHandler.sendMessage(message);
                        return;
                    }
                }

            }
            // Reached when the scan ends without a gap, so the last run found, if any, is removed
            // and no further message is sent.
            if(firstMatchIndex >=0 &&  removeCount > 0){
                mListController.remove(firstMatchIndex , removeCount);
            }
        }
    }

    /**
     * Sends the article id with value 0; on success the same article object is removed from the
     * controller; the waiting dialog is dismissed after success and failure alike.
     */
    private void blockArticle(Context context , final ArticleBean article ,final int type){
        ApiRunnable<BaseTextResponse> runnable = new ApiRunnable<BaseTextResponse>(context.getApplicationContext(),article) {
            @Override
            protected boolean onStart() {
                boolean isAvaible = checkNetworkAvaible(true);
                if(isAvaible){
                    showWaittingDialog();
                }
                return isAvaible;
            }

            @Override
            public void onComplete(BaseTextResponse response) {
                boolean successed = false;
                if(response != null && response.isSuccess()){
                    mListController.remove((Serializable) getParam(1));
                    successed = true;
                }
                if(!successed){
                    String errorTxt = ((Context) getParam(0)).getString(R.string.operate_fail);
                    if(response != null && !StringUtil.isEmpty(response.getMsg())){
                        errorTxt = response.getMsg();
                    }
                    AppToast.show((Context) getParam(0), errorTxt);
                }
                dismissWaittingDialog();
            }

            @Override
            public BaseTextResponse call() {
                return ServerApi.blockArticle((Context) getParam(0) , ((ArticleBean)getParam(1)).getId() , 0);
            }
        };
        runnable.start();
    }


    /**
     * Adapter clicks are routed through onItemClick so subclasses can change the target without
     * touching the controller.
     */
    private OnViewClickListener<T> mInnerItemClick = new OnViewClickListener<T>() {
        @Override
        public void onViewClick(View view, T bean) {
            onItemClick(view , bean);
        }
    };

    protected void onItemClick(View view  , T bean){
        NewsDetailActivity.show(view.getContext() ,bean);
    }

    public void setEnableSwipe(boolean isEnable){
        if(mRefresh != null)
            mRefresh.setEnableSwipe(isEnable);
    }
    @Override
    public void onRefresh() {
        // The spinner is turned on here as well, so a refresh started from code, such as a tab
        // reselect, shows it too.
        if (mListController != null){
            if(mRefresh != null)
                mRefresh.getSwipe().setRefreshing(true);
            mListController.refreshData();
        }
    }

    @Override
    public ListParser<T> onCallApi(Context context , int page, int pageSize, long pos, Object... params) {
        return null;
    }

    @Override
    public void onDataLoaded(Context context , ListParser<T> data, int page, Object... params) {
        if(mRefresh != null)
            mRefresh.getSwipe().setRefreshing(false);
        // The condition reduces to: a non-null response that failed with a non-empty message on
        // page 0; the toast is shown only while resumed.
        if ( (data == null || !data.isSuccess()) && data != null && !StringUtil.isEmpty(data.getMsg()) && page == 0) {
            if(isResumed())
                AppToast.show(mContext, data.getMsg());
        }

        OnDataListener listener = mDataListenerRef != null ? mDataListenerRef.get() : null;
        if(listener != null){
            listener.onDataChanged(context ,  mListController.getData());
        }
    }

    @Override
    public void onConnectivityChanged(boolean hasConnect) {
        super.onConnectivityChanged(hasConnect);
        if (hasConnect) {
            // After reconnecting, data is reloaded only if the list is still empty, so content
            // already on screen is kept.
            if (mListController.getData().isEmpty()) {
                mListController.refreshData();
            }
        }
    }

    /**
     * Returning false stops the load. Without network the spinner stops, and the no-network view
     * replaces the list only for an empty first page. When requestLogin is true and the user does
     * not log in, the unlogin tip is shown. The full loading view appears only when the spinner is
     * not already showing, so a pull-to-refresh never shows both.
     */
    @Override
    public boolean onStartLoad(Context context,int page, Object... params) {
        boolean isHasConnect = checkNetworkAvaible(true);
        if(!isHasConnect){
            if(mRefresh != null)
                mRefresh.getSwipe().setRefreshing(false);
            if(mListController.isFirstPage(page) && getDataSize() <=0){
                mListController.showWithoutNetwork();
            }
        }else{
            if(requestLogin() && !AccountManager.get().checkAndLogin(context, false)){
                if(mRefresh != null)
                    mRefresh.getSwipe().setRefreshing(false);
                mListController.showUnLoginTip();
                return false;
            }

            if(mRefresh != null && !mRefresh.getSwipe().isRefreshing()){
                if(mListController.isFirstPage(page) && getDataSize() <=0){
                    mListController.showLoading();
                }
            }
        }
        return isHasConnect;
    }

    @Override
    public void onDestroy() {
        if(mListController != null){
            mListController.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSetListData(Context context, List<T> data, int page) {
        // The first page replaces the list and later pages are appended, so a refresh drops
        // earlier pages.
        if(mListController.isFirstPage(page)){
            mListController.setData(data);
        }else{
            mListController.appendData(data , false);
        }
    }



    @Override
    public String onGetCacheKey() {
        return null;
    }
    /**
     * Each call replaces the earlier listener; passing null makes the reference hold null, so
     * onDataLoaded calls nothing.
     */
    public void setOnDataListener(OnDataListener listener){
        mDataListenerRef = new SoftReference<OnDataListener>(listener);
    }

    /**
     * Sticky, so a close event posted while the fragment was stopped is delivered on the next
     * registration in onStart. It copies the counts from the detail screen into the matching
     * article and refreshes only that row. The event stays for the other lists; each list applies
     * a given event once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDetailCloseEvent(DetailCloseEvent event) {
        if (event == mAppliedCloseEvent) {
            return;
        }
        mAppliedCloseEvent = event;
        List<T> data = mListController.getData();
        for (int i = 0; i < data.size(); i++) {
            T bean = data.get(i);
            // The article id is matched against the event's channel code; only the first match is
            // updated, and its popularity counts are replaced as a whole by a new bean.
            if (bean.getId().equals(event.getChannelCode())) {
                ArticlePopularBean popular = new ArticlePopularBean();
                popular.setWatchNum(event.getSeeCount());
                popular.setPraiseNum(event.getGoodCount());
                popular.setCommentNum(event.getCommentCount());
                popular.setShareNum(event.getShareCount());
                bean.setPopular(popular);
                mListController.notifyDataChanged(i);
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, which limits when close events reach this
        // list.
        EventUtils.registerEventBus(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventUtils.unregisterEventBus(this);
    }

}
