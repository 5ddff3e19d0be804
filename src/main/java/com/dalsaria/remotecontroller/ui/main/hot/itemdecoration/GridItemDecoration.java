/*
 * Adds a fixed gap below and to the right of every RecyclerView item, spacing grid cells apart
 * without changing their layout.
 */
package com.dalsaria.remotecontroller.ui.main.hot.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.util.ResUtil;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call clears outRect, so left and top stay zero.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = ResUtil.dip2px(5);
        outRect.right = ResUtil.dip2px(5);
    }

}
