/*
 * Snaps a vertical LinearLayoutManager only near the top of the list. findSnapView picks a target
 * only while position 0 is the first visible item. That target is item 0 if its decorated bottom
 * is at least half its height down, and item 1 otherwise. Nothing is picked once the last item is
 * completely visible. calculateDistanceToFinalSnap then scrolls the target's decorated top to the
 * padded start. Horizontal and non-linear layout managers never snap.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class OnlyFirstSnapHelper extends LinearSnapHelper {

    /**
     * Each helper is created on first use and then reused, so it stays bound to the layout manager
     * it was first created for.
     */
    private OrientationHelper mVerticalHelper, mHorizontalHelper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // out[0] stays 0, so snapping never scrolls sideways.
        int[] out = new int[2];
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
            if (layoutManager.canScrollHorizontally()) {
                return null;
            } else {
                return getStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        } else {
            return null;
        }
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Example with zero padding and item 0 200 px tall. Scrolled up by 60, its start is -60,
        // so the list scrolls back 60. Scrolled by 150, item 1 becomes the target with start 50,
        // and the list scrolls forward 50.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }
    /**
     * 找到最前一个显示完全的item且滚动过半的
     */
    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // An empty list reports NO_POSITION here, which is not 0, so no view is returned and
            // no snap happens.
            int firstChildPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstChildPosition != 0) {
                return null;
            }
            View firstChildView = layoutManager.findViewByPosition(firstChildPosition);
            if (helper.getDecoratedEnd(firstChildView) >= helper.getDecoratedMeasurement(firstChildView) / 2
                    && helper.getDecoratedEnd(firstChildView) > 0) {
                return firstChildView;
            } else {
                // When the last item already fits completely, the list cannot scroll further, so
                // no snap is attempted.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    return null;
                } else {
                    return layoutManager.findViewByPosition(firstChildPosition + 1);
                }
            }
        } else {
            return null;
        }
    }
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
