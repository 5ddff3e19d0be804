/*
 * Adds horizontal gaps between list items: 5dp on each item's right, 5dp on the left of every item
 * after the first, and no top or bottom space.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.util.DisplayUtils;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // Position 0 gets no left gap, so the list starts flush, and two neighbours end up 10dp
        // apart (5dp right plus 5dp left). A view with no adapter position (-1) takes the else
        // branch.
        if(itemPosition == 0){
            outRect.left = DisplayUtils.dpToPx(0.0F);
        }else {
            outRect.left = DisplayUtils.dpToPx(5.0F);
        }
        outRect.bottom  =  DisplayUtils.dpToPx(0.0F);
        outRect.top =  DisplayUtils.dpToPx(0.0F);
        outRect.right = DisplayUtils.dpToPx(5.0F);
    }
}
