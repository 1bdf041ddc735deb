/*
 * Gson-mapped node of a nested region tree used as picker data. The label comes from the JSON key
 * name, and child nodes sit in two AreaBean lists read from the keys city and district. The picker
 * shows the same label that getLabel returns.
 */
package com.alvoro.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AreaBean implements Serializable, IPickerViewData {

    @SerializedName("name")
    private String mLabel;
    /**
     * Child nodes are AreaBean again, so each level is read with the same getters.
     */
    @SerializedName("city")
    private List<AreaBean> mCitys;
    private String id;
    private List<AreaBean> district;

    public String getId() {
        return id;
    }

    public List<AreaBean> getDistrict() {
        return district;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public List<AreaBean> getCitys() {
        return mCitys;
    }

    public void setCitys(List<AreaBean> citys) {
        mCitys = citys;
    }

    @Override
    public String getPickerViewText() {
        // Gives the picker the same text as getLabel, which is null if the JSON had no name.
        return getLabel();
    }
}
