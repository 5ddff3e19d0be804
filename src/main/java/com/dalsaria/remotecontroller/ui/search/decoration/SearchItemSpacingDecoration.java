/*
 * Gives every search list item 10 dp of space above and below, and none at the sides.
 */
package com.dalsaria.remotecontroller.ui.search.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.util.DisplayUtils;

public class SearchItemSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Top and bottom offsets add up, so neighbouring items sit 20 dp apart.
        outRect.bottom = DisplayUtils.dpToPx(10F);
        outRect.top = DisplayUtils.dpToPx(10F);
        outRect.left = DisplayUtils.dpToPx(0F);
        outRect.right = DisplayUtils.dpToPx(0F);
    }

}
