package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The vertical list of the smart-screen pages.
 */
public class DBVerticalRecyclerView extends SpacedRecyclerView {
    public DBVerticalRecyclerView(Context context) {
        super(context);
    }

    public DBVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
