/*
 * Builds a three-level area picker: column 0 lists AreaBean items, column 1 the chosen item's
 * getCitys, and column 2 the chosen city's getDistrict. The list comes from ObjectCache under the
 * "areas" key when present, otherwise from ServerApi.getAreaList, and a successful non-empty reply
 * is written back to that cache. When the dialog's positive button is pressed, the three selected
 * items go to a softly held result callback.
 */
package com.alvoro.ui.uicontroller;

import android.content.Context;
import android.view.View;

import com.alvoro.bean.AreaBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.base.dialogs.ButtomSlideOptionDialog;
import com.alvoro.ui.base.uicontroller.WheelViewController;
import com.library.caches.ObjectCache;
import com.library.utils.NetworkUtil;

import java.lang.ref.SoftReference;
import java.util.List;

public class AreaWheelController extends WheelViewController<AreaBean, ListParser<AreaBean>> implements ButtomSlideOptionDialog.OnViewClickListener {
    /**
     * Held softly, so the callback can be reclaimed once nothing else references it;
     * onPosiviteClick then does nothing.
     */
    private SoftReference<DialogFactory.OnWheelPickResult> mCallback;
    private final static String CACHE_KEY = "areas";

    @Override
    protected boolean enableRequestData(Context context, Object[] params) {
        // A cached list fills the wheels at once and returns false, so no request is made; with no
        // cached list, a request is allowed only while the network is available.
        List<AreaBean> beans = (List<AreaBean>) ObjectCache.getCache(context, CACHE_KEY);
        if (beans == null || beans.isEmpty()) {
            return NetworkUtil.isNetworkAvailable(getContext());
        }
        // The second and third columns start from the first area's cities and that first city's
        // districts.
        setData(beans, beans.get(0).getCitys(), beans.get(0).getCitys().get(0).getDistrict());
        return false;
    }

    @Override
    protected void onReturnData(ListParser<AreaBean> parser) {
        if (parser == null || !parser.isSuccess()) {
            showErrorTip();
            return;
        }
        List<AreaBean> dataList = parser.getData();
        if (dataList == null || dataList.isEmpty()) {
            showEmptyTip();
            return;
        }
        setData(dataList, dataList.get(0).getCitys(), dataList.get(0).getCitys().get(0).getDistrict());
    }

    @Override
    protected List<AreaBean> onGetSubList(AreaBean bean, int columnIndex) {
        if (bean != null) {
            if (columnIndex == 0) {
                return bean.getCitys();
            }
            if (columnIndex == 1) {
                return bean.getDistrict();
            }
        }
        return null;
    }

    @Override
    protected ListParser<AreaBean> onCall(Context context, Object... params) {
        // A cache hit is wrapped in a parser with result code 200 and server code 0, so it comes
        // back through the same onReturnData path as a server reply.
        List<AreaBean> beans = (List<AreaBean>) ObjectCache.getCache(context, CACHE_KEY);
        if (beans != null && beans.size() > 0) {
            ListParser<AreaBean> listParser = new ListParser<>(AreaBean[].class);
            listParser.setResultCode(200);
            listParser.setServerResultCode(0);
            listParser.setData(beans);
            return listParser;
        }
        ListParser<AreaBean> listParser = ServerApi.getAreaList(context);
        // Only successful, non-empty replies are cached, so a failed or empty fetch is tried again
        // on the next request.
        if (listParser != null && listParser.isSuccess() && listParser.getData() != null && !listParser.getData().isEmpty()) {
            ObjectCache.addListCache(context, CACHE_KEY, listParser.getData());
        }
        return listParser;
    }

    @Override
    public void onPosiviteClick(View view, ButtomSlideOptionDialog dialog) {
        DialogFactory.OnWheelPickResult callback = mCallback != null ? mCallback.get() : null;
        if (callback != null) {
            // The controller whose selections are reported is the dialog's first parameter, not
            // necessarily this instance.
            AreaWheelController controller = (AreaWheelController) dialog.getParams(0);
            callback.onPickResult(controller.getSelectedData(0), controller.getSelectedData(1), controller.getSelectedData(2));
        }
    }

    public void setCallback(DialogFactory.OnWheelPickResult callback) {
        mCallback = new SoftReference<>(callback);
    }
}
