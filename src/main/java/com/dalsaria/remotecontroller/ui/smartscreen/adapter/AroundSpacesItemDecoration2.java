/*
 * Applies the same four fixed offsets to every item except the one at adapter position 0, which
 * keeps zero offsets and sits flush.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 给除第一个以外的每个item四周设置固定的间隔
 */
public class AroundSpacesItemDecoration2 extends RecyclerView.ItemDecoration {
    private int leftSpace = 0;
    private int topSpace = 0;
    private int rightSpace = 0;
    private int bottomSpace = 0;

    public AroundSpacesItemDecoration2(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
    }

    //获得每个item之间间隔的方法
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The super call has already zeroed outRect, so returning here leaves the first item with
        // no spacing. Every other position gets all four spaces, including one reported as
        // RecyclerView.NO_POSITION.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        outRect.top = topSpace;
        outRect.left = leftSpace;
        outRect.right = rightSpace;
        outRect.bottom = bottomSpace;
    }
}
