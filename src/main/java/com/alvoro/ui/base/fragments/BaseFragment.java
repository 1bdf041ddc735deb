/*
 * Base fragment that caches its content view across view re-creation and manages broadcast
 * receivers for the life of each view. onCreateView builds the view once through
 * onCreateContentView, or detaches and reuses the cached one through reInit. On each call it
 * registers a connectivity listener, an optional receiver for subclass actions and a receiver for
 * account login, logout and profile changes. onDestroyView undoes those registrations. It also
 * offers a shared waiting dialog and a network check helper.
 */
package com.alvoro.ui.base.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alvoro.R;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.media.PlayerHelper;
import com.alvoro.ui.DialogFactory;
import com.library.ConnectedChangedReceiver;
import com.library.CustomDialog;
import com.library.utils.AppToast;
import com.library.utils.NetworkUtil;

public class BaseFragment extends Fragment implements ConnectedChangedReceiver.OnConnectivityChangedListener {

    /**
     * Set in onAttach and cleared in onDetach, so helpers that use it return early or do nothing
     * outside that window.
     */
    protected Context mContext;

    private View mFragmentView;

    private CustomDialog mProgressDialog;

    private BroadcastReceiver mBaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleReceiver(context, intent);
        }
    };

    /**
     * Turns the three account actions into onUserInfoChanged, onLogin and onLogout calls, each
     * passing the UserProfileBean carried under EXTRA_DATA.
     */
    private BroadcastReceiver mAccountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.alvoro.action.ACTION_USER_INFO_CHANGED".equals(intent.getAction())) {
                UserProfileBean bean = (UserProfileBean) intent.getSerializableExtra("EXTRA_DATA");
                onUserInfoChanged(bean);
            } else if ("com.alvoro.action.ACTION_USER_LOGIN".equals(intent.getAction())) {
                UserProfileBean bean = (UserProfileBean) intent.getSerializableExtra("EXTRA_DATA");
                onLogin(bean);
            } else if ("com.alvoro.action.ACTION_USER_LOGOUT".equals(intent.getAction())) {
                UserProfileBean bean = (UserProfileBean) intent.getSerializableExtra("EXTRA_DATA");
                onLogout(bean);
            }
        }
    };
    /**
     * Records whether mBaseReceiver was registered for the current view, so onDestroyView
     * unregisters it only in that case.
     */
    private boolean mRegisterReceiver;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once per attach; on later calls the cached view is removed from
        // its old parent, since adding a view that already has a parent throws.
        if (mFragmentView == null) {
            mFragmentView = onCreateContentView(inflater, container, savedInstanceState);
        } else {
            if (mFragmentView.getParent() != null) {
                ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
            }
            reInit(mFragmentView);
        }
        ConnectedChangedReceiver.addListener(this);
        mRegisterReceiver = false;
        String[] actions = onGetIntentFilter();
        // A null or empty array from onGetIntentFilter registers no subclass receiver and leaves
        // the flag false.
        if (actions != null && actions.length > 0) {
            IntentFilter filter = new IntentFilter();
            mRegisterReceiver = true;
            for (String action : actions) {
                filter.addAction(action);
            }
            mContext.registerReceiver(mBaseReceiver, filter);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.alvoro.action.ACTION_USER_LOGIN");
        filter.addAction("com.alvoro.action.ACTION_USER_INFO_CHANGED");
        filter.addAction("com.alvoro.action.ACTION_USER_LOGOUT");
        // The account receiver is registered as not exported, so other apps cannot send these
        // actions to it.
        ContextCompat.registerReceiver(mContext, mAccountReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        return mFragmentView;
    }

    protected String[] onGetIntentFilter() {
        return null;
    }

    protected void handleReceiver(Context context, Intent intent) {

    }

    protected void reInit(View view) {

    }

    @Override
    public void onConnectivityChanged(boolean avaiable) {
    }


    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Returns false when the fragment is not attached, and shows the toast only when asked and the
     * network is down.
     */
    public boolean checkNetworkAvaible(boolean showToast) {
        if (mContext == null)
            return false;
        boolean isAvaible = NetworkUtil.isNetworkAvailable(mContext);
        if (!isAvaible && showToast) {
            AppToast.show(mContext, R.string.network_unavaible);
        }
        return isAvaible;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pauses shared media playback whenever this fragment pauses.
        PlayerHelper.onPause(getContext());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        ConnectedChangedReceiver.removeListener(this);
        // Pairs with the registrations in onCreateView; each view lifetime registers and
        // unregisters once.
        mContext.unregisterReceiver(mAccountReceiver);
        if (mRegisterReceiver)
            mContext.unregisterReceiver(mBaseReceiver);
        super.onDestroyView();
    }

    public void showWaittingDialog() {
        if (mContext == null) return;
        // The dialog is created on first use and reshown afterwards, so one instance serves the
        // fragment until it is destroyed.
        if (mProgressDialog == null) {
            mProgressDialog = DialogFactory.showSimpleProgressDialog(mContext);
        } else {
            mProgressDialog.show();
        }
    }

    @Override
    public void onDetach() {
        // Dropping the cached view here means a fragment attached again builds a fresh view
        // through onCreateContentView.
        mFragmentView = null;
        mContext = null;
        super.onDetach();
    }

    public boolean isShowingWaitDialog() {
        return (mProgressDialog != null && mProgressDialog.isShowing());
    }

    public void dismissWaittingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public void onLogin(UserProfileBean userProfileBean) {
    }

    public void onLogout( UserProfileBean userProfileBean) {

    }

    public void onUserInfoChanged( UserProfileBean userProfileBean) {

    }
}
