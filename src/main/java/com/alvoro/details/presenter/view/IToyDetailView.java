/*
 * Callbacks that deliver a toy's details as a GuideBean, or report an error.
 */
package com.alvoro.details.presenter.view;

import com.alvoro.bean.GuideBean;

public interface IToyDetailView {
    void onGetToyDetailSuccess(GuideBean toyBean);

    void onError();
}
