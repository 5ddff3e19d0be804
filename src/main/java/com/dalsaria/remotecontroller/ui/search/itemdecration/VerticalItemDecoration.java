/*
 * Spaces RecyclerView items vertically by giving each item 10dp of space above and below and none
 * at the sides.
 */
package com.dalsaria.remotecontroller.ui.search.itemdecration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.util.ResUtil;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    
    @Override
    public  void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adjacent items end up 20dp apart: the bottom 10dp of one item plus the top 10dp of the
        // next, each passed through ResUtil.dip2px.
        outRect.bottom = ResUtil.dip2px(10);
        outRect.top = ResUtil.dip2px(10);
        outRect.left = ResUtil.dip2px(0);
        outRect.right = ResUtil.dip2px(0);
    }
}
