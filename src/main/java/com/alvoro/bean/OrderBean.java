/*
 * Order record for data binding. It keeps the ordered commodities, delivery number, delivery
 * company, address and a numeric status. Every getter that builds display text formats a string
 * resource through App.get(). Product image and name come from the first item only.
 */
package com.alvoro.bean;

import android.text.TextUtils;

import com.alvoro.App;
import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.IAddress;
import com.alvoro.ui.interfaces.databinding.IOrder;

import java.util.List;

public class OrderBean implements IOrder{
    /**
     * Indexed by status, so the order of entries must match the status codes listed on the status
     * field.
     */
    private static final int[] DELIVERY_STATE = {
            R.string.pending_pay,
            R.string.pending_delivery,
            R.string.delivery,
            R.string.done,
            R.string.closed,
            R.string.invalid_order};
    private List<CommodityBean> mallOrderItemList;
    private String deliverySn;
    private String deliveryCompany;
    private IAddress mAddress;
    private int status; // 0->待付款；1->待发货；2->已发货；3->已完成；4->已关闭；5->无效订单

    public void setAddress(IAddress address) {
        this.mAddress = address;
    }

    public void setMallOrderItemList(List<CommodityBean> mallOrderItemList) {
        this.mallOrderItemList = mallOrderItemList;
    }

    @Override
    public String getProductImageUrl() {
        String imgUrl = "";
        // Only the first item is used. A null or empty list gives "".
        if (mallOrderItemList!=null && !mallOrderItemList.isEmpty()) {
            imgUrl = mallOrderItemList.get(0).getImageUrl();
        }
        return imgUrl;
    }

    @Override
    public String getProductName() {
        String productName = "";
        if (mallOrderItemList!=null && !mallOrderItemList.isEmpty()) {
               productName = mallOrderItemList.get(0).getCommodityName();
        }
        return productName;
    }

    @Override
    public IAddress getAddress() {
        return mAddress;
    }

    @Override
    public List<CommodityBean> getCommoditys() {
        return mallOrderItemList;
    }

    @Override
    public String getDeliveryCompanyStr() {
        // An empty or null company is shown as the "none" string, still wrapped in
        // delivery_company_prefix.
        String noneStr = App.get().getString(R.string.none);
        String company = noneStr;
        if (!TextUtils.isEmpty(deliveryCompany)) {
            company = deliveryCompany;
        }
        return App.get().getString(R.string.delivery_company_prefix,company);
    }

    @Override
    public String getDeliveryState() {
        String str = "";
        // For example, status 2 selects R.string.delivery. A status outside 0 to 5 leaves str
        // empty, so only the prefix text is shown.
        if (status>=0 && status < DELIVERY_STATE.length) {
            str =  App.get().getString(DELIVERY_STATE[status]);
        }
        return App.get().getString(R.string.product_status_prefix,str);
    }

    @Override
    public String getDeliverySnStr() {
        String noneStr = App.get().getString(R.string.none);
        String sn = noneStr;
        // Same fallback as the company: a missing delivery number becomes the "none" string inside
        // delivery_sn_prefix.
        if (!TextUtils.isEmpty(deliverySn)) {
            sn = deliverySn;
        }
        return App.get().getString(R.string.delivery_sn_prefix,sn);
    }
}
