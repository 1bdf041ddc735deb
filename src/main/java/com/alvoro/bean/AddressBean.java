/*
 * Gson-mapped delivery address that also serves the address data-binding interface. JSON keys such
 * as addrId, province and phone fill the prefixed fields. The display getters build their strings
 * from these fields on each call: the region names joined into an administrative address, that
 * joined with the street address, and name plus phone. The default flag is stored as an int and
 * exposed as a boolean.
 */
package com.alvoro.bean;

import com.alvoro.ui.interfaces.databinding.IAddress;
import com.google.gson.annotations.SerializedName;

public class AddressBean implements IAddress {

    @SerializedName("address")
    private String mAddress;

    @SerializedName("addrId")
    private String mId;

    /**
     * Has no SerializedName and is only changed through setSelected, so it carries selection state
     * separate from the address data.
     */
    private boolean mSelected;

    @SerializedName("city")
    private String mCityId;

    @SerializedName("district")
    private String mDistrictId;

    @SerializedName("province")
    private String mProvinceId;

    /**
     * These three names start as empty strings, so an unset name adds nothing to
     * getAdministrativeAddress.
     */
    private String provinceName = "";

    private String cityName = "";

    private String districtName = "";

    /**
     * Stored as 1 or 0 by setDefault. isDefault treats only 1 as true, so any other stored value
     * reads as false.
     */
    private int isDefault;

    @SerializedName("name")
    private String mName;

    @SerializedName("phone")
    private String mPhone;

    private long zip;

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public String getId() {
        return mId;
    }

    public void setDefault(boolean d) {
        isDefault = d ? 1 : 0;
    }

    public boolean isDefault() {
        return isDefault == 1;
    }

    public String getCityId() {
        return mCityId;
    }

    public String getDistrictId() {
        return mDistrictId;
    }

    public String getProvinceId() {
        return mProvinceId;
    }

    public void setCityId(String cityId) {
        this.mCityId = cityId;
    }

    public void setDistrictId(String districtId) {
        this.mDistrictId = districtId;
    }

    public void setProvinceId(String provinceId) {
        this.mProvinceId = provinceId;
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    @Override
    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    @Override
    public String getAdministrativeAddress() {
        // Joins the names with no separator. For example, "A", "B" and "C" give "ABC".
        return provinceName + cityName + districtName;
    }

    @Override
    public String getPhone() {
        return mPhone;
    }

    @Override
    public boolean isDefaultAddress() {
        return isDefault();
    }

    @Override
    public String getPhoneAndName() {
        // Puts two spaces between the name and the phone.
        return mName + "  " + mPhone;
    }

    @Override
    public String getFullAddress() {
        // Adds the street address after the joined region names. For example, "ABC" plus "D" gives
        // "ABCD".
        return getAdministrativeAddress() + mAddress;
    }
}
