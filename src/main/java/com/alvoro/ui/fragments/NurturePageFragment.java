/*
 * Main-page tab whose container holds two panels: an info-collection panel and a nurture panel.
 * The cached baby list decides which panel shows, with a null or empty list showing the info
 * panel. A broadcast that baby data changed reloads the list, and a baby-switch broadcast passes
 * the chosen baby to the nurture panel. Logout forces the info panel, while login only updates
 * that panel's login state.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvoro.R;
import com.alvoro.apihelper.BabyApiHelper;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.ui.base.fragments.MainPageBaseFragment;
import com.alvoro.ui.interfaces.databinding.IBaby;
import com.alvoro.ui.uicontroller.NurtureCollectInfoController;
import com.alvoro.ui.uicontroller.NurtureController;

import java.util.List;

public class NurturePageFragment extends MainPageBaseFragment {
    private NurtureController mNurture;
    private boolean mShowInfo;
    private NurtureCollectInfoController mInfo;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.main_page_nurture, container, false);
        // Both controllers attach to the same container, and switchUI shows exactly one of them at
        // a time.
        mInfo = new NurtureCollectInfoController().attachTo((ViewGroup) content.findViewById(R.id.nurture_container));
        mNurture = new NurtureController().attachTo((ViewGroup) content.findViewById(R.id.nurture_container));
        // Hidden until loadBabyList decides which panel to show.
        mNurture.setVisiable(false);
        setUpFakeStatusbar(mNurture.getFakeStatusbar());
        loadBabyList();
        return content;
    }

    @Override
    public void onSelected() {
        super.onSelected();
    }

    private void loadBabyList() {
        // Read from the cache only, with no request here; the list is handed to mNurture even when
        // it is empty.
        List<IBaby> data = BabyApiHelper.getBabyListFromCache(getContext());
        mNurture.setBabyList(data);
        // A null list or zero babies gives true, which selects the info panel.
        boolean isDataEmpty = data == null || data.isEmpty();
        switchUI(isDataEmpty);
    }

    @Override
    protected String[] onGetIntentFilter() {
        // These are the two actions that handleReceiver checks.
        return new String[]{ "com.alvoro.action.ACTION_LOCAL_BABY_DATA_CHANGED",
                "com.alvoro.action.ACTION_BABY_SWITCH"};
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        if ("com.alvoro.action.ACTION_LOCAL_BABY_DATA_CHANGED".equals(intent.getAction())) {
            loadBabyList();
        } else if ("com.alvoro.action.ACTION_BABY_SWITCH".equals(intent.getAction())) {
            // Expects a serializable IBaby under "EXTRA_DATA"; a missing extra is passed on as
            // null.
            IBaby baby = (IBaby) intent.getSerializableExtra("EXTRA_DATA");
            mNurture.onSwitchBaby(baby);
        }
    }

    /**
     * true resets and shows the info panel and hides the nurture panel; false does the reverse.
     */
    private void switchUI(boolean showInfo) {
        if (!showInfo) {
            mInfo.setVisiable(false);
            mNurture.setVisiable(true);
        } else {
            mInfo.resetUI();
            mInfo.setVisiable(true);
            mNurture.setVisiable(false);
        }
        mShowInfo = showInfo;
    }

    @Override
    public void onDestroyView() {
        // The nurture controller is released before the base view teardown.
        mNurture.release();
        super.onDestroyView();
    }

    @Override
    protected int getStatusbarColorRes() {
        return R.color.colorPrimary;
    }

    @Override
    public void onLogout(UserProfileBean user) {
        super.onLogout(user);
        mInfo.onLoginStatusChanged(false);
        // Logout always shows the info panel, whatever the cache holds. Login does not switch
        // back; the panel changes only when loadBabyList runs again.
        switchUI(true);
    }

    @Override
    public void onLogin(UserProfileBean user) {
        super.onLogin(user);
        mInfo.onLoginStatusChanged(true);
    }
}
