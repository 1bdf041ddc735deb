/*
 * Drives the nurture tab for a selected baby. attachTo inflates the layout, wraps a
 * pull-to-refresh area around a NurtureListController and wires this class's callbacks into it.
 * setBabyList or onSwitchBaby then fills the header and starts a list load for the chosen baby.
 * The header button either fetches the baby list or opens a switcher popup whose choice is sent to
 * the server. Every other method reads mRoot, mRefresh or mListController, so attachTo must run
 * first; only setVisiable tolerates a null root.
 */
package com.alvoro.ui.uicontroller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.apihelper.BabyApiHelper;
import com.alvoro.bean.NurtureItemBean;
import com.alvoro.bean.NurtureParameterBean;
import com.alvoro.bean.PregnancyBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ListParser;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.activitys.usercenter.BabyManagerActivity;
import com.alvoro.ui.adapters.BabySwitcherPopupAdapter;
import com.alvoro.ui.adapters.NurtureIconTipPopupAdapter;
import com.alvoro.ui.base.uicontroller.SwipeAppbarController;
import com.alvoro.ui.interfaces.databinding.IBaby;
import com.library.CustomDialog;
import com.library.OnViewClickListener;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class NurtureController implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private View mRoot;
    private NurtureListController mListController;
    private SwipeAppbarController mRefresh;
    private CustomDialog mWaitDialog;

    /**
     * Holds the entries shown in the switcher popup; its count decides whether the header button
     * fetches the list or opens the popup.
     */
    private BabySwitcherPopupAdapter mBabySwitcherAdapter;

    /**
     * The view is inflated with attachToRoot false and added to the container only after the list
     * is wired. The callback and click listener are set before any load can start.
     */
    public NurtureController attachTo(ViewGroup container) {
        mRoot = LayoutInflater.from(container.getContext()).inflate(R.layout.nurture_layout, container, false);
        mRoot.findViewById(R.id.switch_baby_btn).setOnClickListener(this);

        mRefresh =
                new SwipeAppbarController().attachTo(container.getContext(), (ViewGroup) mRoot.findViewById(R.id.container_lay), true);

        mRefresh.getSwipe().setOnRefreshListener(this);
        mRefresh.inflateContent(R.layout.recycler_view);
        // wrap returns the base controller type, so the result is cast back to reach
        // setApiCallback and the click setter.
        mListController = (NurtureListController) new NurtureListController().wrap((ViewGroup) mRefresh.getContentView());
        mListController.setApiCallback(mListCallback);
        mListController.setOnItemClickListener(mItemClick);

        container.addView(mRoot);

        // The adapter is created last, so setBabyList and onSwitchBaby are valid only after
        // attachTo has returned.
        mBabySwitcherAdapter = new BabySwitcherPopupAdapter();
        return this;
    }

    /**
     * Handles clicks on list rows; only the tip row (type 0) reacts, opening a popup that explains
     * its parameters.
     */
    private OnViewClickListener<NurtureItemBean> mItemClick = new OnViewClickListener<NurtureItemBean>() {
        @Override
        public void onViewClick(View view, NurtureItemBean data) {
            // type 0 is the tip item
            if (data.getType() == 0) {
                // Horizontal offset for the popup, so it opens shifted right of the clicked view
                // by the size_30 dimension.
                int path = view.getResources().getDimensionPixelSize(R.dimen.size_30);
                NurtureIconTipPopupAdapter adapter = new NurtureIconTipPopupAdapter();
                // Stays null when the row has no parameter list, so the adapter then gets null
                // rather than an empty list.
                ArrayList<NurtureParameterBean> parameterList = null;
                if (data.getParameterList() != null) {
                    parameterList = new ArrayList<>();
                    for (NurtureParameterBean item: data.getParameterList()) {
                        // Parameters with an empty or null image are left out. For example, three
                        // parameters of which one has no image give a two-entry popup.
                        if (!TextUtils.isEmpty(item.getParaImg())) {
                            parameterList.add(item);
                        }
                    }
                }

                adapter.setData(view.getContext(), parameterList);
                // Casting the root's context to Activity assumes the layout was inflated from an
                // Activity context.
                DialogFactory.getNurtureTipPopupWindow((Activity)mRoot.getContext(), adapter, Gravity.LEFT).showAsDropDown(view, path, 0);
            }
        }
    };

    /**
     * Receives the start and end of each list load from NurtureListController.
     */
    private SimpleApiCallback<ListParser<NurtureItemBean>> mListCallback = new SimpleApiCallback<ListParser<NurtureItemBean>>() {
        @Override
        public boolean onStart(Object... callParams) {
            boolean enable = true;
            if (NetworkUtil.isNetworkAvailable(mRoot.getContext())) {
                // The full-page loading state is shown only for a first load with an empty list
                // and no swipe in progress; refreshes keep their swipe spinner instead.
                if (!mRefresh.getSwipe().isRefreshing() && mListController.getDataSize() <= 0) {
                    mListController.showLoading();
                }
            } else {
                enable = false;
                // Without a network the swipe spinner is stopped at once, and the method returns
                // false.
                mRefresh.getSwipe().setRefreshing(false);
            }
            return enable;
        }

        @Override
        public void onComplete(ListParser<NurtureItemBean> result, Object... callParams) {
            // Runs on every completion, success or not, so the swipe spinner always stops.
            mRefresh.getSwipe().setRefreshing(false);
        }
    };

    @Override
    public void onRefresh() {
        mListController.refreshData();
    }

    /**
     * Replaces the switcher entries and then shows whichever baby BabyApiHelper reports as
     * selected, which also reloads the list.
     */
    public void setBabyList(List<IBaby> list) {
        mBabySwitcherAdapter.setData(list);
        onSwitchBaby(BabyApiHelper.getSelectedBaby(mRoot.getContext()));
    }

    /**
     * Updates the popup selection and the header, then reloads the list. A null baby leaves the
     * "unset" label and lets the list controller fall back to its default type.
     */
    public void onSwitchBaby(IBaby babyItem) {
        mBabySwitcherAdapter.onSelectedChanged(babyItem);

        // Both markers are hidden first so that a previous baby's icon or age never lingers; each
        // branch re-shows only what it needs.
        mRoot.findViewById(R.id.sex_icon).setVisibility(View.GONE);
        mRoot.findViewById(R.id.age).setVisibility(View.GONE);

        String selectedBaby = mRoot.getResources().getString(R.string.unset);
        if (babyItem != null) {
            // type 1: pregnant, 0: preparing for pregnancy, otherwise: born baby
            if (babyItem.getType() == 1) {
                selectedBaby = mRoot.getResources().getString(R.string.in_pregnant);

                TextView age = mRoot.findViewById(R.id.age);
                // A PregnancyBean shows its months value; any other pregnant-type item falls back
                // to getAge.
                if (babyItem instanceof PregnancyBean) {
                    age.setText(String.format("（%s）", ((PregnancyBean)babyItem).getMonths()));
                } else {
                    age.setText(String.format("（%s）", babyItem.getAge()));
                }

                age.setVisibility(View.VISIBLE);
            } else if (babyItem.getType() != 0) {
                // Any type other than 0 or 1 is treated as a born baby, shown by nickname with a
                // sex icon; every sex value other than MALE gets the female icon.
                selectedBaby = babyItem.getNickname();
                ImageView sexIcon = (ImageView) mRoot.findViewById(R.id.sex_icon);
                if (UserProfileBean.Sex.MALE == babyItem.getSex()) {
                    sexIcon.setImageResource(R.mipmap.ic_sex_male);
                } else {
                    sexIcon.setImageResource(R.mipmap.ic_sex_female);
                }
                sexIcon.setVisibility(View.VISIBLE);
                TextView age = mRoot.findViewById(R.id.age);
                age.setText(String.format("（%s）", babyItem.getAge()));
                age.setVisibility(View.VISIBLE);
            } else {
                // Type 0 shows only the preparing label, with no icon or age.
                selectedBaby = mRoot.getResources().getString(R.string.prepare_pregnant);
            }

        }
        TextView textView = mRoot.findViewById(R.id.selected_baby_label);
        textView.setText(selectedBaby);

        // The list is reloaded even when the baby is null or unchanged.
        mListController.loadData(babyItem);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.switch_baby_btn) {
            // Nothing happens for a logged-in user until the switcher check below. Otherwise a
            // confirm dialog is shown, and its button calls checkAndLogin again with true.
            if (AccountManager.get().checkAndLogin(v.getContext(), false)) {
                // An empty adapter means no list has been set yet, so the list is requested
                // instead. mCallback itself only handles the wait dialog and the empty-result
                // toast, not the adapter.
                if (mBabySwitcherAdapter.getCount() <= 0) {
                    BabyApiHelper.getBabyAndPregnancyList(v.getContext(), mCallback);
                } else {
                    int drawableSize = v.getResources().getDimensionPixelSize(R.dimen.size_16);
                    // The popup aligns to the button's end edge, shifted left by the size_16
                    // dimension.
                    DialogFactory.getBabySwitcherPopupWindow((Activity) mRoot.getContext(), mBabySwitcherAdapter, Gravity.END, mItemClickListener)
                            .showAsDropDown(v, -drawableSize, 0, Gravity.END);
                }
            } else {
                DialogFactory.showConfirmDialog(v.getContext(), "", v.getContext().getString(R.string.login_before_setup_info), R.string.go_login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccountManager.get().checkAndLogin(v.getContext(), true);
                    }
                }, false);
            }
        }
    }

    /**
     * The progress dialog is created lazily once and reused by later calls; it is shared by both
     * the switch and the list-fetch callbacks.
     */
    private void showWaittingDialog() {
        if (mWaitDialog == null) {
            mWaitDialog = DialogFactory.showSimpleProgressDialog(mRoot.getContext());
        } else {
            mWaitDialog.show();
        }
    }

    private void dismissWaittingDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Handles a choice in the switcher popup.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // the last entry opens baby management
            if (position == mBabySwitcherAdapter.getCount() -1) {
                // The adapter's final position is reserved for baby management. For example, with
                // a count of 3, positions 0 and 1 switch babies and position 2 opens
                // BabyManagerActivity.
                BabyManagerActivity.open(parent.getContext());
            }
            else {
                BabyApiHelper.updateSelectedBaby(parent.getContext(), (IBaby) mBabySwitcherAdapter.getItem(position), mSwitchCallback);
            }

        }
    };

    private SimpleApiCallback<BaseTextResponse> mSwitchCallback = new SimpleApiCallback<BaseTextResponse>() {

        @Override
        public boolean onStart(Object... callParams) {
            // The first call parameter is expected to be a Context; the wait dialog appears only
            // when a network is available.
            boolean should = NetworkUtil.isNetworkAvailable((Context)callParams[0]);
            if (should) {
                showWaittingDialog();
            }
            return should;
        }

        @Override
        public void onComplete(BaseTextResponse result, Object... callParams) {
            dismissWaittingDialog();
            // A null or unsuccessful response shows the server's message when one is present,
            // otherwise the generic failure string.
            if (result == null || !result.isSuccess()) {
                String error = ((Context)callParams[0]).getString(R.string.operate_fail);
                if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                    error = result.getMsg();
                }

                AppToast.show(((Context) callParams[0]), error);
            }
        }
    };

    private SimpleApiCallback<ListParser<IBaby>> mCallback = new SimpleApiCallback<ListParser<IBaby>>() {

        @Override
        public boolean onStart(Object... callParams) {
            boolean should = NetworkUtil.isNetworkAvailable((Context)callParams[0]);
            if (should) {
                showWaittingDialog();
            }
            return should;
        }

        @Override
        public void onComplete(ListParser<IBaby> result, Object... callParams) {
            dismissWaittingDialog();
            // A failure, a null response, a null data list and an empty list are all reported the
            // same way, as empty data.
            if (result == null || !result.isSuccess() || result.getData() == null || result.getData().size() <= 0) {
                AppToast.show(((Context)callParams[0]), R.string.data_empty);
            }
        }
    };

    /**
     * The null check makes this safe to call before attachTo; GONE rather than INVISIBLE frees the
     * space.
     */
    public void setVisiable(boolean visible) {
        if (mRoot != null) {
            mRoot.setVisibility(visible ? View.VISIBLE :  View.GONE);
        }
    }

    /**
     * Requires attachTo to have run, since it reads mRoot directly.
     */
    public View getFakeStatusbar() {
        return mRoot.findViewById(R.id.fake_status_bar);
    }

    /**
     * Detaches the adapter from the RecyclerView so the adapter is no longer held by it.
     */
    public void release() {
        mListController.getRecyclerView().setAdapter(null);
    }
}
