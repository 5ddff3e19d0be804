/*
 * Gives every item in a RecyclerView the same fixed left, top, right and bottom offsets in pixels,
 * taken from the constructor and applied on every layout pass.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 给每个item四周设置固定的间隔
 */
public class AroundSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int leftSpace = 0;
    private int topSpace = 0;
    private int rightSpace = 0;
    private int bottomSpace = 0;

    public AroundSpacesItemDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
    }

    //获得每个item之间间隔的方法
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
            // Offsets from neighbouring items add up: with topSpace 8 and bottomSpace 8, two
            // stacked items end up 16 apart.
            outRect.top = topSpace;
            outRect.left = leftSpace;
            outRect.right = rightSpace;
            outRect.bottom = bottomSpace;
    }
}
