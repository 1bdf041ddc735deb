/*
 * Gift row bound through the BR.IBonusGift variable; it registers itself as the click listener of
 * the exchange button and handles that button separately.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvoro.AccountManager;
import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.CommodityBean;
import com.alvoro.ui.activitys.usercenter.ManagerMailAddressActivity;
import com.library.uicontroller.RecyclerViewController;

public class BonusGiftHolder extends RecyclerViewController.BindableViewHolder<CommodityBean> {

    public BonusGiftHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bonus_gift, parent, false));
        itemView.findViewById(R.id.exchange).setOnClickListener(this);
    }

    // data binding variable id
    @Override
    protected int getBR() {
        return BR.IBonusGift;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any view other than exchange fall through to the base handling unchanged.
        if(v.getId()!=R.id.exchange){
            super.onClick(v);
        }else {
            // The exchange screen opens for the bound mData only when checkAndLogin returns true;
            // otherwise the click ends here.
            if(AccountManager.get().checkAndLogin(v.getContext(),true)){
                ManagerMailAddressActivity.openForExchangeCommodity(v.getContext(),mData);
            }
        }
    }


}
