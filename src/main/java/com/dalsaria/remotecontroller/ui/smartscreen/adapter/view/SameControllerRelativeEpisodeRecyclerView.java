/*
 * Shows a horizontal row of episode items built from MovieDetailEpisodeItemVM. Construction
 * registers one MovieDetailEpisodeDelegate under key 0 of a MultiSeizeAdapter keyed by each item's
 * getCode(), and applies SpacingDecoration. It then sets a BaseRecyclerAdapter wrapping the seize
 * adapter as this view's adapter. Callers supply items through getMultiSeizeAdapter().
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.palaemon.layout.SpacedRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.MovieDetailEpisodeDelegate;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.decoration.SpacingDecoration;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailEpisodeItemVM;

public class SameControllerRelativeEpisodeRecyclerView extends SpacedRecyclerView {

    private MovieDetailEpisodeDelegate episodeAdapter;
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailEpisodeItemVM> multiSeizeAdapter;
    com.wangjie.seizerecyclerview.BaseRecyclerAdapter adapter;

    private LinearLayoutManager layoutManager;

    public SameControllerRelativeEpisodeRecyclerView(Context context) {
        this(context, null);
    }

    public SameControllerRelativeEpisodeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameControllerRelativeEpisodeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        multiSeizeAdapter = new com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<>();
        multiSeizeAdapter.setGetItemType(SameControllerRelativeEpisodeRecyclerView::getItemKey);

        episodeAdapter = new MovieDetailEpisodeDelegate(context, multiSeizeAdapter);
        // Key 0 is the only registered type, and it is matched against the result of getItemKey.
        multiSeizeAdapter.addSupportViewHolder(0, episodeAdapter);
        // HORIZONTAL with reverseLayout false lays items out left to right, starting from the
        // first.
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        addItemDecoration(new SpacingDecoration());

        // The seize adapter is attached to this view first, then wrapped by the
        // BaseRecyclerAdapter set below.
        multiSeizeAdapter.attachToRecyclerView(this);
        adapter = new com.wangjie.seizerecyclerview.BaseRecyclerAdapter();
        adapter.setSeizeAdapters(multiSeizeAdapter);
        setAdapter(adapter);
    }

    /**
     * Type key for setGetItemType; the item's code is returned unchanged.
     */
    private static Integer getItemKey(MovieDetailEpisodeItemVM item) {
        return item.getCode();
    }

    public com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailEpisodeItemVM> getMultiSeizeAdapter() {
        return multiSeizeAdapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
