/*
 * Snaps a list driven by a LinearLayoutManager so that, once a scroll settles, the chosen item's
 * leading edge lines up with the list's start padding. findSnapView chooses the item through
 * findCenterView. The snapping machinery then asks calculateDistanceToFinalSnap how far to scroll.
 * Both read positions through OrientationHelper objects cached in the two fields.
 * getVerticalHelper builds a horizontal helper and getHorizontalHelper builds a vertical one, and
 * each call site uses them on that basis, so the pairing must be kept together when editing.
 */
package com.dalsaria.remotecontroller.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

/**
 * recyclerview RecyclerView 实现对齐方式
 */
public class CenterSnapHelper extends LinearSnapHelper {

    /**
     * Each helper is created on first use and then reused, so it stays bound to the layout manager
     * passed on that first call.
     */
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Returns {x, y} scroll distances in pixels; an axis the layout manager cannot scroll gets 0,
     * so a vertical list only ever moves along y.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * Layout managers that are not LinearLayoutManager fall back to LinearSnapHelper's own search.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return findCenterView(layoutManager, getVerticalHelper(layoutManager));
            } else {
                return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            }
        }
        return super.findSnapView(layoutManager);
    }

    /**
     * Gives the offset of the child's decorated start from the first position after padding: a
     * child starting at 40px with 16px padding needs a 24px scroll, and a child at 0 gives -16,
     * which scrolls back.
     */
    private int distanceToCenter(View targetView, OrientationHelper helper) {
        final int childStart = helper.getDecoratedStart(targetView);
        final int containerCenter = helper.getStartAfterPadding();
        return childStart - containerCenter;
    }

    /**
     * Returns null, meaning no snap, when nothing is visible or the last item is already fully
     * shown, so the list can rest at its end.
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            //第一个出现在you屏幕的item的位置
            int firstVisiPos = llm.findFirstVisibleItemPosition();
            boolean lastPosComplete = llm.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            if (firstVisiPos == -1 || lastPosComplete) {
                return null;
            }
            //第一个可见item的view
            View firstVisiItem = layoutManager.findViewByPosition(firstVisiPos);
            //右边露出的item的宽度不能第一个可见的item的50%,这样是为了达到一半的时候item就滑向中央
            if (helper.getDecoratedEnd(firstVisiItem) >= helper.getDecoratedMeasurement(firstVisiItem) / 2 && helper.getDecoratedEnd(firstVisiItem) > 0) {
                return firstVisiItem;
            }
            //看看最后一个可见的item是否为屏幕的最后一个条目了如果是则直接返回null
            if (llm.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null;
            }
            //获取已经完整显示的item的view
            return layoutManager.findViewByPosition(firstVisiPos + 1);
        }
        return super.findSnapView(layoutManager);
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return verticalHelper;
    }

}
