package com.dalsaria.remotecontroller.ui.smartscreen.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snap helper that only snaps while the first item is the first visible one.
 */
public class StartSnapHelper extends LinearSnapHelper {

    private OrientationHelper helper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Only out[1] is ever set, and only when canScrollVertically() is true; out[0] always stays 0.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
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
            // When canScrollHorizontally() is true no view is snapped.
            if (layoutManager.canScrollHorizontally()){
                return null;
            }else {
                return findStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        return null;
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChildIndex = linearLayoutManager.findFirstVisibleItemPosition();
            // Snapping is considered only when the first visible position is 0; any other snaps nothing.
            if (firstChildIndex != 0){
                return null;
            }

            final View firstChildView = layoutManager.findViewByPosition(firstChildIndex);
            // The first child is kept when its decorated end is positive and at least half of its
            // decorated measurement. With a measurement of 300, the end must reach 150.
            if (helper.getDecoratedEnd(firstChildView) >= helper.getDecoratedMeasurement(firstChildView) / 2 && helper.getDecoratedEnd(firstChildView) > 0 ) {
                // Keep the first view when enough of it is shown.
                return firstChildView;
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1){

                // When the last completely visible position is the last item nothing is snapped.
                return null;
            }else {
                // Otherwise move on to the next view.
                return layoutManager.findViewByPosition(firstChildIndex + 1);
            }
        }
        return null;
    }

    private OrientationHelper getVerticalHelper(
            RecyclerView.LayoutManager layoutManager) {
        // Built from the first layout manager passed and reused for any later one.
        if (helper == null) {
            helper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return helper;
    }

}
