/*
 * Gives every message row the same spacing in the list: 7 dp above and below and 15 dp on each
 * side, converted to pixels each time an item is laid out.
 */
package com.dalsaria.remotecontroller.ui.message.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.util.DisplayUtils;

public class MessageItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = DisplayUtils.dpToPx(7f);
        outRect.top = DisplayUtils.dpToPx(7f);
        outRect.left = DisplayUtils.dpToPx(15f);
        outRect.right = DisplayUtils.dpToPx(15f);
    }
}
