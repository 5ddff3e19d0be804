/*
 * Builds a horizontally scrolling strip of MovieDetailEpisodeItemVM items, even though it extends
 * DBVerticalRecyclerView. It uses a single holder owner registered under view type 0. As in the
 * detail list, the constructor chain calls initData, which wraps the MultiSeizeAdapter in a
 * BaseRecyclerAdapter and installs that as the view's adapter. Callers supply the items through
 * getMultiSeizeAdapter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.SameControllerMovieDetailRelativeEpisodeItemHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.itemdecration.HorizantolItemDecoration;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailEpisodeItemVM;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * @description:   相关子集 RecyclerView
 */
public class SameControllerRelativeEpisodeRecyclerView extends DBVerticalRecyclerView {
    /**
     * The only holder owner; it draws every item in the strip.
     */
    private SameControllerMovieDetailRelativeEpisodeItemHolderOwner movieEpisodeItemHolderOwner;
    /**
     * Package-private adapter holding the episode items and mapping each to a holder by view type.
     */
    MultiSeizeAdapter<MovieDetailEpisodeItemVM> multiSeizeAdapter;

    BaseRecyclerAdapter baseRecyclerAdapter;
    private LinearLayoutManager linearLayoutManager;

    public SameControllerRelativeEpisodeRecyclerView(Context context) {
        this(context, null);
    }

    public SameControllerRelativeEpisodeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameControllerRelativeEpisodeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context){
        multiSeizeAdapter = new MultiSeizeAdapter<>();
        // Items are routed by getViewType, and only type 0 has a holder here, so each item needs
        // to report 0.
        multiSeizeAdapter.setGetItemType(vm -> vm.getViewType());

        movieEpisodeItemHolderOwner = new SameControllerMovieDetailRelativeEpisodeItemHolderOwner(context,multiSeizeAdapter);
        // Type 0 is the one entry in the type table.
        multiSeizeAdapter.addSupportViewHolder(0,movieEpisodeItemHolderOwner);

        // HORIZONTAL with reverseLayout false lays items out left to right, overriding the
        // vertical orientation the parent class name suggests.
        setLayoutManager(linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));

        // Gaps between items come from HorizantolItemDecoration rather than from an inner class as
        // in the detail list.
        addItemDecoration(new HorizantolItemDecoration());

        // The seize adapter is bound to this view before it is wrapped and installed below.
        multiSeizeAdapter.attachToRecyclerView(this);

        baseRecyclerAdapter = new BaseRecyclerAdapter();
        baseRecyclerAdapter.setSeizeAdapters(multiSeizeAdapter);
        setAdapter(baseRecyclerAdapter);
    }

    /**
     * Callers use this to fill or update the episode items.
     */
    public MultiSeizeAdapter<MovieDetailEpisodeItemVM> getMultiSeizeAdapter() {
        return multiSeizeAdapter;
    }

    /**
     * Only calls the superclass.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
