/*
 * Shows episodes as a horizontal list built on a seize-adapter stack: a MultiSeizeAdapter picks a
 * delegate for each item by its code, and a BaseRecyclerAdapter wrapping it is installed as this
 * view's adapter. When a scroll comes to rest, the last visible position is passed to the
 * registered OnScrollPositionListener. Items get a 5 dp gap on each side.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.palaemon.layout.SpacedRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.dalsaria.remotecontroller.util.DisplayUtils;

/**
 * 选集
 */
public class SameControllerEpisodeRecyclerView extends SpacedRecyclerView {

    private LinearLayoutManager layoutManager;
    private com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.EpisodeDelegate2 episodeAdapter;
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<SameControllerEpisodeItemVM> multiSeizeAdapter;
    com.wangjie.seizerecyclerview.BaseRecyclerAdapter adapter;
    /**
     * Optional; while it is null, idle scroll states are ignored.
     */
    private SameControllerEpisodeRecyclerView.OnScrollPositionListener onScrollPositionListener;

    public void setOnScrollPosition(SameControllerEpisodeRecyclerView.OnScrollPositionListener onScrollPositionListener) {
        this.onScrollPositionListener = onScrollPositionListener;
    }

    public interface OnScrollPositionListener {
        void onScrollPosition(int position);
    }

    public SameControllerEpisodeRecyclerView(Context context) {
        this(context, null);
    }

    public SameControllerEpisodeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameControllerEpisodeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the seize adapter, registers EpisodeDelegate2 for type 0, attaches it to this view
     * and wraps it in BaseRecyclerAdapter, which is then installed as the adapter; the layout
     * manager field is assigned before the scroll listener that reads it.
     */
    private void init(Context context) {
        multiSeizeAdapter = new com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<>();
        multiSeizeAdapter.setGetItemType(SameControllerEpisodeRecyclerView::getItemId);
        episodeAdapter = new com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.EpisodeDelegate2(context, multiSeizeAdapter);
        // Only type 0 has a delegate, so only items whose code is 0 map to EpisodeDelegate2.
        multiSeizeAdapter.addSupportViewHolder(0, episodeAdapter);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        addItemDecoration(new SameControllerEpisodeRecyclerView.SameControllerEpisodeItemDecoration());

        multiSeizeAdapter.attachToRecyclerView(this);
        adapter = new com.wangjie.seizerecyclerview.BaseRecyclerAdapter();
        adapter.setSeizeAdapters(multiSeizeAdapter);
        setAdapter(adapter);

        addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports the last visible position, which may be only partly shown, and only when
                // scrolling stops, not on each scrolled frame; with no items it is NO_POSITION
                // (-1).
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (onScrollPositionListener != null) {
                        onScrollPositionListener.onScrollPosition(lastVisibleItemPosition);
                    }
                }
            }
        });
    }

    /**
     * Supplies each item's view type to the seize adapter, taken from the item's code.
     */
    private static Integer getItemId(SameControllerEpisodeItemVM e) {
        return e.getCode();
    }


    public com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<SameControllerEpisodeItemVM> getMultiSeizeAdapter() {
        return multiSeizeAdapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /*
     * 横向列表间距
     * */
    class SameControllerEpisodeItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // 5 dp on both sides puts 10 dp between neighbouring episodes and 5 dp at each end of
            // the row; top and bottom are zero.
            outRect.right = DisplayUtils.dpToPx(5.0F);
            outRect.left = DisplayUtils.dpToPx(5.0F);
            outRect.bottom = DisplayUtils.dpToPx(0.0F);
            outRect.top = DisplayUtils.dpToPx(0.0F);
        }
    }
}
