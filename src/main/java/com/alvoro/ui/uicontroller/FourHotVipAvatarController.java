/*
 * Fills the four-avatar row with a VIP user list fetched through CommonApiHelper. loadData shows
 * whatever the helper returns at once, and the callback replaces it with the fetched list when the
 * call succeeds. wrapper must have run first, because mRoot supplies the context.
 */
package com.alvoro.ui.uicontroller;

import android.content.Context;

import com.alvoro.apihelper.CommonApiHelper;
import com.alvoro.bean.VipUserBean;
import com.alvoro.details.utils.NetWorkUtils;
import com.alvoro.http.ListParser;
import com.library.threads.SimpleApiCallback;

public class FourHotVipAvatarController extends FourAvatarLayController {

    public void loadData() {
        setAvatars(CommonApiHelper.getPopupBigVList(mRoot.getContext(), mBigVListCallback));
    }

    private SimpleApiCallback<ListParser<VipUserBean>> mBigVListCallback = new SimpleApiCallback<ListParser<VipUserBean>>() {
        @Override
        public boolean onStart(Object[] params) {
            // params[0] is the Context; the request starts only when a network is available.
            return NetWorkUtils.isNetworkAvailable((Context)params[0]);
        }

        @Override
        public void onComplete(ListParser<VipUserBean> parser, Object[] params) {
            // A null or failed result leaves the current avatars in place.
            if (parser != null && parser.isSuccess()) {
                setAvatars(parser.getData());
            }
        }
    };
}
