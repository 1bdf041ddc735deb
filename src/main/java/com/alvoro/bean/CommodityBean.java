/*
 * Represents one shop product for data binding, with name, description, price, stock, unit,
 * quantity and attachments. Picture URLs are taken from the attachment list first and fall back to
 * the single productUrl field. Display strings for price and quantity are built from string
 * resources through App.get(). OrderBean reads the first item's image and name through this class.
 */
package com.alvoro.bean;

import android.text.TextUtils;

import com.alvoro.App;
import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.ICommodity;
import com.google.gson.annotations.SerializedName;
import com.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CommodityBean implements ICommodity{
    /**
     * Gson fills these renamed fields from the JSON keys productDetail, productUrl and
     * productName.
     */
    @SerializedName("productDetail")
    private String mDescription;
    @SerializedName("productUrl")
    private String mImageUrl;
    @SerializedName("productName")
    private String mCommondityName;
    private float productPrice;
    private String productId;
    private int productStock;
    private String productUnit;
    private List<Attachment> attachmentList;
    /**
     * Starts at 1, and no method here changes it, so getQuantities formats 1 unless the field is
     * set some other way.
     */
    private int mQuantities = 1;

    public String getFirstThumbmail(){
        String url = "";
        // Looks only at the first attachment and prefers its thumbnail over its full URL. If both
        // are empty, or there are no attachments, mImageUrl is returned.
        if (attachmentList!=null && attachmentList.size()>0){
            url = attachmentList.get(0).getThumbnail();
            if (TextUtils.isEmpty(url)) {
                url = attachmentList.get(0).getUrl();
            }
        }
        if (TextUtils.isEmpty(url)) url= mImageUrl;
        return url;
    }

    public List<String> getPics(){
        // Returns one entry per attachment, using the full URL and then the thumbnail. The result
        // is null rather than an empty list when there are no attachments. An entry can be empty
        // or null when both URLs of an attachment are.
        if (attachmentList!=null && attachmentList.size()>0){
            List<String> urlList = new ArrayList<>();
            for (Attachment attachment : attachmentList) {
                String url = attachment.getUrl();
                if (TextUtils.isEmpty(url)) {
                    url = attachment.getThumbnail();
                }
                urlList.add(url);
            }
            return urlList;
        }
        else return null;
    }

    public String getFirstPic(){
        String url = "";
        // Same order of fallbacks as getFirstThumbmail, but the full URL is tried before the
        // thumbnail.
        if (attachmentList!=null && attachmentList.size()>0){
            url = attachmentList.get(0).getUrl();
            if (TextUtils.isEmpty(url)) {
                url = attachmentList.get(0).getThumbnail();
            }
        }
        if (TextUtils.isEmpty(url)) url= mImageUrl;
        return url;
    }

    public int getProductStock() {
        return productStock;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public void setCommondityName(String mCommondityName) {
        this.mCommondityName = mCommondityName;
    }
    @Override
    public float getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(float mCostValue) {
        this.productPrice = mCostValue;
    }

    @Override
    public String getImageUrl() {
        // Bound images use the full-size first picture, not the thumbnail.
        return getFirstPic();
    }

    @Override
    public String getCommodityName() {
        return mCommondityName;
    }

    @Override
    public String getQuantities() {
        // The quantity is inserted as a format argument into the quantity_prefix string resource.
        return App.get().getString(R.string.quantity_prefix,mQuantities);
    }

    @Override
    public String getCostValue() {
        // The price goes through StringUtil.formatFloat with arguments 0 and true, and the result
        // is inserted into the subfix_points resource.
        return App.get().getString(R.string.subfix_points, StringUtil.formatFloat(productPrice,0,true));
    }

    @Override
    public String getDescription() {
        return mDescription;
    }
}
