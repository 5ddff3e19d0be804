/*
 * Builds a horizontal strip of episode tabs on top of SpacedRecyclerView. Construction creates a
 * MultiSeizeAdapter whose item type is each item's getCode(), registers one EpisodeTabDelegate
 * under key 0, and lays items out left to right with 5dp side gaps. It then installs a
 * BaseRecyclerAdapter that wraps the seize adapter. Callers push data through
 * getMultiSeizeAdapter() and receive the delegate's item-move events through
 * setOnItemViewHolderListener, which can be set at any time after construction.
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
import com.dalsaria.remotecontroller.ui.base.listener.OnItemMoveListener;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.EpisodeTabDelegate;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.dalsaria.remotecontroller.util.DisplayUtils;

public class SameControllerEpisodeTabRecyclerView extends SpacedRecyclerView {

    private EpisodeTabDelegate episodeTabAdapter;
    /**
     * Item source for the strip; callers reach it through getMultiSeizeAdapter.
     */
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<SameControllerEpisodeItemVM> multiSeizeAdapter;
    com.wangjie.seizerecyclerview.BaseRecyclerAdapter adapter;
    private OnItemMoveListener itemViewHolderListener;

    public void setOnItemViewHolderListener(OnItemMoveListener itemViewHolderListener) {
        this.itemViewHolderListener = itemViewHolderListener;
    }

    public SameControllerEpisodeTabRecyclerView(Context context) {
        this(context, null);
    }

    public SameControllerEpisodeTabRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameControllerEpisodeTabRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        multiSeizeAdapter = new com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<>();
        multiSeizeAdapter.setGetItemType(SameControllerEpisodeTabRecyclerView::getItemKey);

        episodeTabAdapter = new EpisodeTabDelegate(context, multiSeizeAdapter);
        // The bridge reads itemViewHolderListener when each event fires, not when the bridge is
        // installed. A listener set or replaced later still receives events, and events are
        // dropped while the field is null.
        episodeTabAdapter.setListener(new OnItemMoveListener() {
            @Override
            public void onItemMove(int itemViewType, int pos) {
                if (itemViewHolderListener != null) {
                    itemViewHolderListener.onItemMove(itemViewType, pos);
                }
            }
        });
        // Key 0 is the only type registered here, and it is matched against the result of
        // getItemKey.
        multiSeizeAdapter.addSupportViewHolder(0, episodeTabAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        addItemDecoration(new EpisodeItemDecoration());

        // The seize adapter is attached to this view first, then wrapped by the
        // BaseRecyclerAdapter set below.
        multiSeizeAdapter.attachToRecyclerView(this);
        adapter = new com.wangjie.seizerecyclerview.BaseRecyclerAdapter();
        adapter.setSeizeAdapters(multiSeizeAdapter);
        setAdapter(adapter);
    }

    /**
     * Type key for setGetItemType; returns the item's code unchanged.
     */
    private static Integer getItemKey(SameControllerEpisodeItemVM item) {
        return item.getCode();
    }

    public com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<SameControllerEpisodeItemVM> getMultiSeizeAdapter() {
        return multiSeizeAdapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    class EpisodeItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // 5dp on both sides gives 10dp between neighbouring tabs and 5dp at each end of the
            // strip; top and bottom stay zero.
            outRect.right = DisplayUtils.dpToPx(5.0F);
            outRect.left = DisplayUtils.dpToPx(5.0F);
            outRect.bottom = DisplayUtils.dpToPx(0.0F);
            outRect.top = DisplayUtils.dpToPx(0.0F);
        }
    }
}
