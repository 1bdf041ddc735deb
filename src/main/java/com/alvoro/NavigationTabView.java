/*
 * Bottom navigation item view that adds nothing of its own; it keeps the two standard
 * constructors, including the AttributeSet one used for layout inflation.
 */
package com.alvoro;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;

public class NavigationTabView extends BottomNavigationItemView {

    public NavigationTabView(Context context) {
        super(context);
    }

    public NavigationTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
