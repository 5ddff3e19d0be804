/*
 * Gives each RecyclerView item a gap on its right edge and zero on the other three sides, so items
 * in a horizontal row sit apart. The gap defaults to ResUtil.dip2px(16), or the constructor can
 * take a pixel value directly.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.itemDecor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.util.ResUtil;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private int space = ResUtil.dip2px(16);

    public HorizontalItemDecoration() {
    }

    public HorizontalItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left = ResUtil.dip2px(0);
        // Only the right edge gets space, so the last item also keeps a trailing gap after it.
        outRect.right = space;
        outRect.top = ResUtil.dip2px(0);
        outRect.bottom = ResUtil.dip2px(0);
    }
}
