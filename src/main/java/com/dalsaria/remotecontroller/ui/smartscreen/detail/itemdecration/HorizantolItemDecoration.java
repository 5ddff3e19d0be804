/*
 * Sets the gaps around each child of a horizontal RecyclerView list, using values passed through
 * ResUtil.dip2px: no top or bottom gap, a right gap of 5.0F, and a left gap of 5.0F except on the
 * first item.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.itemdecration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.util.ResUtil;

public class HorizantolItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Only adapter position 0 gets a left gap of 0, so two neighbouring items end up with the
        // right 5.0F of one plus the left 5.0F of the next between them. A view with no adapter
        // position (-1) falls into the else branch.
        if(childAdapterPosition == 0){
            outRect.left = ResUtil.dip2px(0.0F);
        }else {
            outRect.left = ResUtil.dip2px(5.0F);
        }

        outRect.bottom = ResUtil.dip2px(0.0F);
        outRect.top = ResUtil.dip2px(0.0F);
        outRect.right = ResUtil.dip2px(5.0F);
    }
}
