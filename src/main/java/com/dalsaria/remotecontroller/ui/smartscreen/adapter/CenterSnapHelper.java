package com.dalsaria.remotecontroller.ui.smartscreen.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snap helper that aligns the snapped view to the start in either scroll direction.
 */
public class CenterSnapHelper extends LinearSnapHelper {


    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // out[0] takes the horizontal distance when canScrollHorizontally() is true and out[1] the
        // vertical one when canScrollVertically() is true. Each stays 0 otherwise.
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
            if (layoutManager.canScrollHorizontally()) {
                return findStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        // Layout managers other than LinearLayoutManager fall back to the base class choice.
        return super.findSnapView(layoutManager);
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChildIndex = linearLayoutManager.findFirstVisibleItemPosition();
            // No view is snapped when the first visible position is -1 or the last item is completely
            // visible. Unlike StartSnapHelper, any other first index is accepted.
            boolean containsLast = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            if (firstChildIndex == -1 || containsLast) {
                return null;
            }

            final View firstChildView = layoutManager.findViewByPosition(firstChildIndex);
            // The same half rule as StartSnapHelper applies. With a decorated measurement of 300, the
            // decorated end must be positive and reach 150 to keep the first child.
            if (helper.getDecoratedEnd(firstChildView) >= helper.getDecoratedMeasurement(firstChildView) / 2 && helper.getDecoratedEnd(firstChildView) > 0) {
                // Keep the first view when enough of it is shown.
                return firstChildView;
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {

                return null;
            } else {
                // Otherwise move on to the next view.
                return layoutManager.findViewByPosition(firstChildIndex + 1);
            }
        }

        return super.findSnapView(layoutManager);
    }

    private OrientationHelper getHorizontalHelper(
            RecyclerView.LayoutManager layoutManager) {
        // Each helper is built once from the first layout manager given and reused afterwards.
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

}
