/*
 * Single callback signalling that a subject's count was added, passing the refresh layout
 * involved.
 */
package com.alvoro.details.presenter.view;

import com.alvoro.details.widget.refreshlayout.BGARefreshLayout;

public interface ISubjectView {
    void onAddSubjectCountSuccess(BGARefreshLayout refreshLayout);
}
