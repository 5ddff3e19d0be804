package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab bar of the content pages: Material's TabLayout (its Tab and OnTabSelectedListener).
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
