package com.dalsaria.palaemon.leanback;

import android.content.Context;

import com.dalsaria.palaemon.listener.PalaemonListener;

/**
 * The grid layout of the leanback lists: spans, item spacing, and the listener told of scrolls
 * (setPalaemonListener). getTargetPosition() is the position a running scroll heads for (-1: none).
 */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    private int horizontalSpacing;
    private int verticalSpacing;
    private PalaemonListener listener;
    private int targetPosition = -1;

    public GridLayoutManager(Context context, int spanCount, int orientation) {
        super(context, spanCount, orientation, false);
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public void setPalaemonListener(PalaemonListener listener) {
        this.listener = listener;
    }

    public int getTargetPosition() {
        return targetPosition;
    }

    public int getFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }

    public int getLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }

    @Override
    public void scrollToPosition(int position) {
        targetPosition = -1;
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(androidx.recyclerview.widget.RecyclerView recyclerView,
            androidx.recyclerview.widget.RecyclerView.State state, int position) {
        targetPosition = position;
        super.smoothScrollToPosition(recyclerView, state, position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
            targetPosition = -1;
        }
    }
}
