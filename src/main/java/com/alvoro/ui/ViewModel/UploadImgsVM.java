/*
 * Holds the picked-image list in a ViewModel so it outlives configuration changes.
 */
package com.alvoro.ui.ViewModel;

import androidx.lifecycle.ViewModel;

import com.alvoro.bean.ImgBean;

import java.util.LinkedList;
import java.util.List;

public class UploadImgsVM extends ViewModel {
    public List<ImgBean> imgBeans = new LinkedList<>();
}
