/*
 * Lets a user who has not yet set any tags choose interest tags. checkAndShowUserSelected is the
 * entry point: for a cached user without tags it fetches the available tags and starts this
 * activity with them when the list is non-empty. The screen shows the tags in a three-column grid
 * through TagAdapter. The confirm button collects the ids of selected tags, requires at least one
 * and saves them on a background ApiRunnable, then re-fetches user info and finishes. Back presses
 * are swallowed.
 */
package com.alvoro.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.apihelper.CommonApiHelper;
import com.alvoro.bean.TagBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.databinding.ActivityInterestBinding;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.adapters.TagAdapter;
import com.alvoro.ui.base.activits.BaseActivity;
import com.library.threads.ApiRunnable;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.CompatibilityUtil;
import com.library.utils.NetworkUtil;
import com.library.utils.StringUtil;
import com.marshalchen.ultimaterecyclerview.grid.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class InterestActivity extends BaseActivity {

    private static final String PREF_TAGS = "pref_tags";
    private static final String HAVE_TAGS = "have_tags";
    private static final String EXTRA_TAGS = "EXTRA_TAGS";
    ActivityInterestBinding binding;
    List<TagBean> tags = new ArrayList<>();

    /**
     * The flag is static so that it guards against overlapping tag fetches across every caller and
     * instance. It is set before the fetch and cleared when onStart fails or onComplete runs.
     */
    private static boolean mLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_interest);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.tags.setLayoutManager(gridLayoutManager);
        // Replaces the initial empty list. The click handler below reads isSelect on these same
        // TagBean objects given to the adapter, and it needs the extra to be non-null because it
        // iterates the list.
        tags = (List<TagBean>) getIntent().getSerializableExtra(EXTRA_TAGS);
        TagAdapter adapter = new TagAdapter(this, tags);
        binding.tags.setAdapter(adapter);
        // The span count of 3 matches the GridLayoutManager's column count.
        binding.tags.addItemDecoration(new GridSpacingItemDecoration(3, 15, true));
        binding.openMyLove.setOnClickListener(v -> {
            List<Integer> selecteds = new ArrayList<>();
            for (TagBean tag : tags) {
                if (tag.isSelect) {
                    selecteds.add(tag.getTagId());
                }
            }
            // If nothing is selected, the user gets a toast and no request is made.
            if (selecteds.isEmpty()) {
                AppToast.show(InterestActivity.this, R.string.at_least_one_subject);
                return;
            }
            // The only parameter is the application context, read back through getParam(0) in each
            // callback.
            new ApiRunnable<BaseTextResponse>(new Object[]{getApplicationContext()}) {
                @Override
                protected boolean onStart() {
                    // Returns false when no network is available.
                    return NetworkUtil.isNetworkAvailable((Context) getParam(0));
                }

                @Override
                public void onComplete(BaseTextResponse o) {
                    if (o != null && o.isSuccess()) {
                        AppToast.show((Context) getParam(0), o.getMsg());
                        // On success the server message is toasted, the profile is re-fetched for
                        // the stored user id with no callback, and the screen closes.
                        AccountManager.get().fetchUserInfo(((Context) getParam(0)), AccountManager.get().getUserId((Context) getParam(0)), null);
                        InterestActivity.this.finish();
                    } else {
                        Context context = (Context) getParam(0);
                        String defaultMsg = context.getString(R.string.operate_fail);
                        String msg = (o != null && !StringUtil.isEmpty(o.getMsg())) ? o.getMsg() : defaultMsg;
                        AppToast.show((Context) getParam(0), msg);
                    }
                }

                @Override
                public BaseTextResponse call() {
                    return ServerApi.saveUserTagList(((Context) getParam(0)), selecteds);
                }
            }.start();
        });

    }

    @Override
    public void onBackPressed() {
        // intentionally does not call super: back press is ignored
    }

    public static void checkAndShowUserSelected(Context context) {
        if (mLoading) {
            return;
        }
        UserProfileBean user = AccountManager.get().getUser(context);
        // The fetch happens only for a cached user whose isSetTag is false. A null user does
        // nothing and leaves mLoading false.
        if (user != null && !user.isSetTag()) {
            mLoading = true;
            CommonApiHelper.getAvailableInterestTag(context, new SimpleApiCallback<ListParser<TagBean>>() {

                @Override
                public boolean onStart(Object[] params) {
                    boolean r = NetworkUtil.isNetworkAvailable((Context) params[0]);
                    if (!r) {
                        mLoading = false;
                    }
                    return r;
                }

                @Override
                public void onComplete(ListParser<TagBean> listParser, Object[] params) {
                    mLoading = false;
                    if (listParser != null
                            && listParser.isSuccess()
                            && listParser.getData() != null
                            && !listParser.getData().isEmpty()) {
                        Intent intent = new Intent(context, InterestActivity.class);
                        // The tags are copied into an ArrayList, which is Serializable, so they
                        // can be put in the intent as EXTRA_TAGS.
                        ArrayList arrayList = new ArrayList();
                        arrayList.addAll(listParser.getData());
                        intent.putExtra(EXTRA_TAGS, arrayList);
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected boolean needTranspStatusbar() {
        return true;
    }

    @Override
    protected int getStatusbarColor() {
        return CompatibilityUtil.getColor(this, R.color.colorPrimary);
    }
}
