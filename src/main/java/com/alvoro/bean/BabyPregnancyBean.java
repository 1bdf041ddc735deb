/*
 * Wraps two lists from one response, babies and pregnancies. Gson leaves either one null when its
 * key is absent.
 */
package com.alvoro.bean;

import java.util.List;

public class BabyPregnancyBean {
    private List<BabyBean> baby;
    private List<PregnancyBean> pregnant;

    public List<BabyBean> getBabyList() {
        return baby;
    }

    public List<PregnancyBean> getPregnancyList() {
        return pregnant;
    }
}
