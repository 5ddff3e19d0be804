package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A horizontally scrolling list.
 */
public class HorizontalScrollParent extends LeanbackItemView {
    public HorizontalScrollParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
