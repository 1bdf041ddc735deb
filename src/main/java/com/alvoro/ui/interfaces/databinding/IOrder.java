/*
 * Order for data binding: product name and image, delivery company, delivery Sn and delivery state
 * strings, the list of CommodityBean items, and the IAddress.
 */
package com.alvoro.ui.interfaces.databinding;

import com.alvoro.bean.CommodityBean;

import java.io.Serializable;
import java.util.List;

public interface IOrder extends Serializable{
   String getProductName();
   String getProductImageUrl();
   String getDeliveryCompanyStr();
   String getDeliverySnStr();
   String getDeliveryState();
   List<CommodityBean> getCommoditys();
   IAddress getAddress();
}
