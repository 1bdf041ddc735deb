/*
 * Callback that hands over the clicked view together with its associated item of type T.
 */
package com.library;

import android.view.View;

public interface OnViewClickListener<T> {
    void onViewClick(View view, T object);
}
