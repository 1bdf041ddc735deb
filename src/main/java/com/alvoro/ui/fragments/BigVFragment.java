/*
 * Main page tab that inflates its layout and sets up the fake status bar view, colored with the
 * primary color that getStatusbarColorRes supplies.
 */
package com.alvoro.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvoro.R;
import com.alvoro.ui.base.fragments.MainPageBaseFragment;

public class BigVFragment extends MainPageBaseFragment {

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = LayoutInflater.from(container.getContext()).inflate(R.layout.main_page_bigv, container, false);
        setUpFakeStatusbar(ret.findViewById(R.id.fake_status_bar));
        return ret;
    }

    /**
     * Supplies the color resource for the fake status bar.
     */
    @Override
    protected int getStatusbarColorRes() {
        return R.color.colorPrimary;
    }
}
