package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A vertically scrolling list that nested horizontal lists scroll within.
 */
public class GridScrollParent extends LeanbackItemView {
    public GridScrollParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
