package com.alvoro.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.bean.PregnancyBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.activitys.usercenter.ModifyPregnancyActivity;
import com.alvoro.ui.base.uicontroller.CommonRecyclerViewController;
import com.library.OnViewClickListener;
import com.library.utils.AppToast;

/**
 * Pregnancy-record version of the baby manager list. It relabels the add button, sets an empty tip
 * and item taps, and fetches the whole list from ServerApi.getPregnancyList. A record can be added
 * only while none exists.
 */
public class PregnancyManagerFragment extends BabyManagerBaseFragment<PregnancyBean> {
    @Override
    protected void onFragmentView(View root) {
        super.onFragmentView(root);
        TextView add = root.findViewById(R.id.add_btn);
        add.setText(R.string.new_pregnancy);
    }

    @Override
    protected void onInitListView(CommonRecyclerViewController controller) {
        super.onInitListView(controller);
        controller.setEmptyTip(R.mipmap.ic_baby_empty, R.string.pregnancy_empty_tip);
        controller.setOnItemClickListener(mItemClick);
    }

    @Override
    protected ListParser<PregnancyBean> onCallApi(Context context, int pageSize, int page,
                                                  long lastKey) {
        // pageSize, page and lastKey are not used; one request returns the whole list.
        return ServerApi.getPregnancyList(context);
    }

    private OnViewClickListener<PregnancyBean> mItemClick = new OnViewClickListener<PregnancyBean>() {

        @Override
        public void onViewClick(View view, PregnancyBean data) {
            // Tapping an item opens the edit screen for that record.
            ModifyPregnancyActivity.openForModifyPregnancy(view.getContext(), data);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_btn:
                // At most one record is allowed: with 1 item a toast shows and no screen opens,
                // and with 0 items the add screen opens.
                if (getDataSize() >= 1) {
                    AppToast.showLong(v.getContext(), R.string.pregnancy_record_limit);
                    return;
                }
                ModifyPregnancyActivity.openForAddPregnancy(v.getContext());
                break;
        }
    }
}
