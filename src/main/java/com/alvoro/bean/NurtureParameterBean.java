/*
 * Holds one nurture parameter: a message, an image, a name and a unit. getParameterDesc joins the
 * name and unit into one label.
 */
package com.alvoro.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class NurtureParameterBean implements Serializable {
    private String paraMsg;
    private String paraImg;
    private String paraName;
    private String paraUnit;

    public String getParaMsg() {
        return paraMsg;
    }

    public String getParaImg() {
        return paraImg;
    }

    public void setParaImg(String paraImg) {
        this.paraImg = paraImg;
    }

    public String getParameterDesc() {
        // Appends the name and then the unit with no separator, skipping empty parts. Name
        // "Height" with unit "cm" gives "Heightcm", and two empty parts give "".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(paraName)) {
            sb.append(paraName);
        }
        if (!TextUtils.isEmpty(paraUnit)) {
            sb.append(paraUnit);
        }
        return sb.toString();
    }
}
