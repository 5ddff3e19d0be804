package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A vertical grid: a GridLayoutManager of one column unless set otherwise.
 */
public class VerticalGridView extends GridScrollParent {
    public VerticalGridView(Context context) {
        this(context, null, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new GridLayoutManager(context, 1, VERTICAL));
    }
}
