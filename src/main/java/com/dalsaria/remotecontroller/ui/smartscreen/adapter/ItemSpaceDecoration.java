/*
 * Gives each item in a RecyclerView the same four fixed offsets, whatever its position. With top
 * and bottom both 8, two stacked items end up 16 apart.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private int left   = 0;
    private int top    = 0;
    private int right  = 0;
    private int bottom = 0;

    public ItemSpaceDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The four values overwrite whatever the super call set, so offsets never depend on the
        // item's position or the list's state.
        outRect.top = top;
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;
    }

}
