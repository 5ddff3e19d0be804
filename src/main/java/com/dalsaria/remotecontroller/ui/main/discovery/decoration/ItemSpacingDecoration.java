/*
 * Gives each RecyclerView item 16 dp of space on its right, converted to pixels when the
 * decoration is created, and zero on the other three sides.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.util.DisplayUtils;

/**
 * Leaves a fixed gap to the right of each item.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing = DisplayUtils.dpToPx(16.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every side of outRect is assigned below, so whatever the superclass set is overwritten.
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left = DisplayUtils.dpToPx(0.0F);
        outRect.right = spacing;
        outRect.top = DisplayUtils.dpToPx(0.0F);
        outRect.bottom = DisplayUtils.dpToPx(0.0F);
    }

}
