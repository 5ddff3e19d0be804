/*
 * Gives each RecyclerView item a fixed 5 dp gap below it and to its right, so items in a list or
 * grid stay apart without padding in their layouts.
 */
package com.dalsaria.remotecontroller.ui.main.hot.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.util.DisplayUtils;

/**
 * Item 装饰器
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Both sides are converted from dp to pixels on every call, so the gap follows screen
        // density; left and top keep the value the superclass set.
        outRect.bottom = DisplayUtils.dpToPx(5.0f);
        outRect.right = DisplayUtils.dpToPx(5.0f);
    }
}
