/*
 * Gives every item a 10dp gap on all four sides. Two neighbouring items end up 20dp apart, because
 * each adds its own offset.
 */
package com.dalsaria.remotecontroller.ui.actor.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.util.DisplayUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call clears the rect, and every side is then set here, so the result does not
        // depend on what the base call did.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = DisplayUtils.dpToPx(10.0F);
        outRect.top = DisplayUtils.dpToPx(10.0F);
        outRect.left = DisplayUtils.dpToPx(10.0F);
        outRect.right = DisplayUtils.dpToPx(10.0F);
    }
}
