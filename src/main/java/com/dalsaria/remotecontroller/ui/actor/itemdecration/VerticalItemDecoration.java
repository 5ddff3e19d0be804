/*
 * Gives every item a 10dp gap on all four sides, converted to pixels through ResUtil, so two
 * neighbouring items end up 20dp apart because their offsets add.
 */
package com.dalsaria.remotecontroller.ui.actor.itemdecration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.util.ResUtil;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call clears the rectangle; all four sides are then overwritten below.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = ResUtil.dip2px(10.0F);
        outRect.top = ResUtil.dip2px(10.0F);
        outRect.left = ResUtil.dip2px(10.0F);
        outRect.right = ResUtil.dip2px(10.0F);
    }
}
