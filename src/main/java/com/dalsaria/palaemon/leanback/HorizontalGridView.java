package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;

/**
 * A horizontal grid of numRows rows, with the spacing and focus look that subclasses keep.
 */
public class HorizontalGridView extends HorizontalScrollParent {
    private int horizontalSpacing;
    private int verticalSpacing;
    private float onFocusRatio = 1f;
    private FocusedBgResource onFocusBgRes;

    public HorizontalGridView(Context context) {
        this(context, null, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new GridLayoutManager(context, 1, HORIZONTAL));
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
    }

    public void setNumRows(int numRows) {
        ((GridLayoutManager) getLayoutManager()).setSpanCount(Math.max(1, numRows));
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public void setOnPalaemonFocusListener(PalaemonFocusListener listener) {
    }

    public FocusedBgResource getOnFocusBgRes() {
        return onFocusBgRes;
    }

    public void setOnFocusBgRes(FocusedBgResource onFocusBgRes) {
        this.onFocusBgRes = onFocusBgRes;
    }

    public float getOnFocusRatio() {
        return onFocusRatio;
    }

    public void setOnFocusRatio(float onFocusRatio) {
        this.onFocusRatio = onFocusRatio;
    }
}
