/*
 * Gives every RecyclerView item 7 dp of space above and below and 15 dp on each side. Because the
 * offsets of neighbouring items add together, consecutive items end up 14 dp apart vertically.
 */
package com.dalsaria.remotecontroller.ui.message.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.util.ResUtil;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = ResUtil.dip2px(7f);
        outRect.top = ResUtil.dip2px(7f);
        outRect.left = ResUtil.dip2px(15f);
        outRect.right = ResUtil.dip2px(15f);
    }
}
