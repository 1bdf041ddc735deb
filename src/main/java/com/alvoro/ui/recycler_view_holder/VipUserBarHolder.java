/*
 * Shows VIP users in the user profile row. The action button starts activated, and each bind adds
 * a line with the original count and the fan count under the base binding.
 */
package com.alvoro.ui.recycler_view_holder;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.bean.VipUserBean;
import com.library.utils.StringUtil;

public class VipUserBarHolder extends UserProfileBarHolder {

    public VipUserBarHolder(ViewGroup parent) {
        super(parent);
        // Set once here, and bind never changes it.
        itemView.findViewById(R.id.btn).setActivated(true);
    }

    @Override
    public void bind(UserProfileBean object) {
        super.bind(object);
        // The bound object must be a VipUserBean; any other UserProfileBean makes this cast throw.
        VipUserBean vipUserBean = (VipUserBean) object;
        Resources resources = itemView.getResources();
        ((TextView) itemView.findViewById(R.id.original_fans))
                .setText(
                        resources.getString(R.string.original_prefix,
                                StringUtil.shrinkNum2Readable(itemView.getContext(), vipUserBean.getOriginalNum(), 1, true))
                                + "  " +
                                resources.getString(R.string.fan_prefix,
                                        StringUtil.shrinkNum2Readable(itemView.getContext(), vipUserBean.getFansNum(), 1, true)));

    }
}
