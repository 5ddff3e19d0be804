/*
 * Snaps a RecyclerView so that an item's leading edge lines up with the start of the padded area,
 * instead of the centre used by LinearSnapHelper. findSnapView picks the target item, and
 * calculateDistanceToFinalSnap measures how far its decorated start lies from the start padding;
 * the framework then scrolls by that amount. OrientationHelpers are created lazily and cached in
 * fields. Layout managers that are not linear fall back to the parent's behaviour.
 */
package com.dalsaria.remotecontroller.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 新建 StartSnapHelper, 使Recycler停留在左侧（顶部）
 */
public class StartSnapHelper extends LinearSnapHelper {

    private OrientationHelper mVerticalHelper;
    private OrientationHelper mHorizontalHelper;
    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Index 0 holds the x scroll and index 1 the y scroll; an axis the layout manager cannot
        // scroll gets 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;

    }
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // Horizontal scrolling takes precedence; otherwise the list is treated as vertical.
            if (layoutManager.canScrollHorizontally()) {
                return getStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return getStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        return super.findSnapView(layoutManager);
    }
    private int distanceToStart(View targetView, OrientationHelper helper) {
        // The distance is negative when the item starts before the padding; for example, a start
        // of -80 with padding 0 scrolls back by 80.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    /**
     * 确定停留的View
     */
    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChildPosition = linearLayoutManager.findFirstVisibleItemPosition();
            boolean isLastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            // Returning null means no snap happens: either no item is visible, or the last item is
            // fully shown, so the list can rest at its end.
            if (firstChildPosition == -1 || isLastItem) {
                return null;
            }
            View child = layoutManager.findViewByPosition(firstChildPosition);
            // Keeps the first visible item if at least half of it is still on screen. For a
            // 200-pixel item ending at 120, 120 >= 100, so it is chosen and pulled back; if it
            // ended at 60, the next item would be used instead.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    return null;
                } else {
                    // This may be null if the next position is not laid out, which also means no
                    // snap.
                    return layoutManager.findViewByPosition(firstChildPosition + 1);
                }
            }
        }
        return super.findSnapView(layoutManager);
    }

    /**
     * 获取一个竖直方向的OrientationHelper
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    /**
     * 获取一个水平方向的OrientationHelper
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
