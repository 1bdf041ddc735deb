/*
 * Manages the user's babies with the server baby list. It relabels the add button, sets the
 * empty-list tip, and opens the edit screen when a baby is tapped. Adding is refused once five
 * babies are loaded.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.bean.BabyBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.activitys.usercenter.ModifyBabyActivity;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.library.OnViewClickListener;
import com.library.utils.AppToast;

public class BabyManagerFragment extends BabyManagerBaseFragment<BabyBean> {

    @Override
    protected void onFragmentView(View root) {
        super.onFragmentView(root);
        ((TextView)root.findViewById(R.id.add_btn)).setText(R.string.new_baby);
    }

    @Override
    protected void onInitListView(CommonRecyclerViewController listController) {
        super.onInitListView(listController);
        listController.setEmptyTip(R.mipmap.ic_baby_empty, R.string.baby_empty_tip);
        listController.setOnItemClickListener(mItemClick);
    }

    /**
     * Ignores the paging arguments and always fetches the whole list.
     */
    @Override
    protected ListParser<BabyBean> onCallApi(Context context, int page, int page_size, long offset) {
        return ServerApi.getBabyList(context);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_btn) {
            // The limit counts only loaded items. With 5 a toast is shown, and with 4 the add
            // screen opens.
            if (getDataSize() >= 5) {
                AppToast.show(v.getContext(), R.string.new_baby_limit);
                return;
            }
            ModifyBabyActivity.openForAdd(v.getContext());
        }
    }

    /**
     * Opens the edit screen for the tapped baby.
     */
    private OnViewClickListener<BabyBean> mItemClick = new OnViewClickListener<BabyBean>() {
        @Override
        public void onViewClick(View v, BabyBean data) {
            ModifyBabyActivity.openForModify(v.getContext(), data);
        }
    };
}
