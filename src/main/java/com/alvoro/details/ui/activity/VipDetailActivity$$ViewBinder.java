/*
 * Binds VipDetailActivity's placeholder status-bar view and title text view, and routes taps on
 * the back view to `onClickBack`. `unbind` clears the two fields and leaves the listener in place.
 */
package com.alvoro.details.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvoro.R;

public class VipDetailActivity$$ViewBinder<T extends VipDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fake_status_bar, "field 'mView'");
        // `mView` is declared as a plain View, so it is assigned without a `castView` step.
        target.mView = view;
        view = (View) finder.findRequiredView(source, R.id.tv_author, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_author, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared. The back view's listener is not removed.
        target.mView = null;
        target.mTitle = null;
    }
}
