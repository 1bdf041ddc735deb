/*
 * Response wrapper whose package-private list of AbilityBean items is read and replaced through
 * its accessors.
 */
package com.alvoro.details.model.response;

import com.alvoro.bean.AbilityBean;

import java.util.List;

public class GroupResponse {

    List<AbilityBean> data;

    public List<AbilityBean> getData() {
        return data;
    }

    public void setData(List<AbilityBean> data) {
        this.data = data;
    }
}
