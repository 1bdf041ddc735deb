/*
 * Drives a search page's keyword panel, where one wrapped view tree holds a recent-keyword list
 * read from the local cache and a hot-keyword list fetched through CommonApiHelper, each laid out
 * as wrapping rows of chips. wrap must run first, because it stores the root view and creates both
 * adapters that every other method uses. Keyword history goes through CacheDataHelper and is
 * re-read after each add or clear. Hot words arrive either from the helper's return value or later
 * through mHotListCallback. One listener given to setOnItemClick serves both lists.
 */
package com.alvoro.ui.uicontroller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.apihelper.CommonApiHelper;
import com.alvoro.bean.HotSearchBean;
import com.alvoro.http.ListParser;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.adapters.HotSearchAdapter;
import com.alvoro.utils.CacheDataHelper;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.library.OnViewClickListener;
import com.library.threads.SimpleApiCallback;
import com.library.utils.NetworkUtil;

import java.util.List;

public class SearchHotHistroyController {

        private View mRoot;
        private HotSearchAdapter mHistroyAdapter;
        private HotSearchAdapter mHotAdapter;

        /**
         * Hooks up the clear button and builds both lists, then returns this so calls can be
         * chained.
         */
        public SearchHotHistroyController wrap(ViewGroup viewRoot){
            this.mRoot = viewRoot;
            mRoot.findViewById(R.id.clear_cache).setOnClickListener(mClick);
            initHotLay(mRoot);
            initHistroyLay(mRoot);
            return this;
        }

        private void initHotLay(View viewRoot){
            RecyclerView recyclerView = viewRoot.findViewById(R.id.hot_list);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(recyclerView.getContext());
            // ROW with WRAP places chips left to right and starts a new line when one is full,
            // instead of scrolling sideways.
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            recyclerView.setLayoutManager(flexboxLayoutManager);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mHotAdapter = new HotSearchAdapter();
            recyclerView.setAdapter(mHotAdapter);
        }

    private void initHistroyLay(View viewRoot){
        RecyclerView recyclerView = viewRoot.findViewById(R.id.histroy_list);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(recyclerView.getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mHistroyAdapter = new HotSearchAdapter();
        recyclerView.setAdapter(mHistroyAdapter);
    }

    /**
     * Must follow wrap, since both adapters are null until then; the same listener answers taps in
     * either list.
     */
    public void setOnItemClick(OnViewClickListener<HotSearchBean> click){
        mHistroyAdapter.setOnItemClick(click);
        mHotAdapter.setOnItemClick(click);
    }

    public void loadHistroy(){
            List<HotSearchBean> data = CacheDataHelper.getSearchKeywordHistroy(mRoot.getContext());
            // The adapter gets the list even when it is null or empty; only the container's
            // visibility depends on the size, so an empty history hides the whole section.
            mHistroyAdapter.setData(data);
            if(data!=null&&data.size()>0){
                mRoot.findViewById(R.id.histroy_lay).setVisibility(View.VISIBLE);
            }else{
                mRoot.findViewById(R.id.histroy_lay).setVisibility(View.GONE);
            }
    }

    public void addHistroy(String key){
        CacheDataHelper.addSearchKeyword(mRoot.getContext(),key);
        loadHistroy();
    }

    public void loadHotData(){
        // A non-empty list returned right away is shown at once, and mHotListCallback may later
        // replace it with fetched data.
        List<HotSearchBean> rs = CommonApiHelper.getHotSeachWord(
                mRoot.getContext(),System.currentTimeMillis(),0,10,mHotListCallback);
        if(rs!=null&&rs.size()>0){
            mHotAdapter.setData(rs);
        }
    }

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.clear_cache){
                // Clearing waits for the user to confirm, then loadHistroy re-reads the cache so
                // the section's visibility follows whatever is left.
                DialogFactory.showConfirmDialog(v.getContext(), "", v.getContext().getString(R.string.delete_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CacheDataHelper.clearSearchHistroy(v.getContext());
                        loadHistroy();
                    }
                });
            }
        }
    };

    /**
     * onStart casts params[0] to Context, so the helper must pass the context first, and it
     * reports whether a network is available. onComplete swaps in the data only when the response
     * reports success, so a failed call leaves the current chips in place.
     */
    private SimpleApiCallback<ListParser<HotSearchBean>> mHotListCallback = new SimpleApiCallback<ListParser<HotSearchBean>>() {
        @Override
        public boolean onStart(Object[] params) {
            Context context = (Context) params[0];
            return NetworkUtil.isNetworkAvailable(context);
        }

        @Override
        public void onComplete(ListParser<HotSearchBean> data, Object[] params) {
            if(data!=null&&data.isSuccess()){
                mHotAdapter.setData(data.getData());
            }
        }
    };
}
