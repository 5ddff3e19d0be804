/*
 * Gives every RecyclerView item the same ResUtil.dip2px(5) offset on all four sides, so two
 * neighbouring items end up separated by twice that amount.
 */
package com.dalsaria.remotecontroller.ui.main.device.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.util.ResUtil;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = ResUtil.dip2px(5);
        outRect.top = ResUtil.dip2px(5);
        outRect.left = ResUtil.dip2px(5);
        outRect.right = ResUtil.dip2px(5);
    }
}
