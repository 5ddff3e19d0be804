/*
 * Shows a movie detail screen as one vertical list of mixed rows, and picks the row kind for each
 * MovieDetailLineVM from its getViewType. The constructor chain ends in initData. That method
 * registers one holder owner per row kind under a fixed type number, sets a default vertical
 * LinearLayoutManager and a spacing decoration, and binds the MultiSeizeAdapter to this view. It
 * then wraps that adapter in a BaseRecyclerAdapter, which becomes the view's adapter. Callers add
 * rows through getMultiSeizeAdapter and hand a load-more or refresh listener to the load-failed
 * row.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnLoadMoreOrRefreshListener;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.LoadFailedHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.SameControllerMovie1LineHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.SameControllerMovie21LineHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.SameControllerMovie3LineHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.SameControllerMovie42LineHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.SameControllerMovieDetailTitleHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.SameControllerMovieDetailTopHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.SameControllerMovieEpisodeHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.SameControllerMovieRelativeEpisodeHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class SameControllerMovieDetailRecyclerView extends DBVerticalRecyclerView {
    /**
     * One field per row kind; of these owners, only loadFailedHolderOwner is read again after
     * initData, by setOnLoadMoreOrRefreshListener.
     */
    private SameControllerMovieDetailTopHolderOwner movieDetailTopHorizontalHolderOwner;
    private SameControllerMovieDetailTitleHolderOwner movieDetailTitleHolderOwner;
    private SameControllerMovieEpisodeHolderOwner movieEpisodeHolderOwner;
    private SameControllerMovieRelativeEpisodeHolderOwner sameControllerMovieRelativeEpisodeHolderOwner;
    private SameControllerMovie1LineHolderOwner sameControllerMovie1LineHolderOwner;
    private SameControllerMovie21LineHolderOwner sameControllerMovie21LineHolderOwner;
    private SameControllerMovie42LineHolderOwner sameControllerMovie42LineHolderOwner;
    private SameControllerMovie3LineHolderOwner sameControllerMovie3LineHolderOwner;
    private LoadFailedHolderOwner loadFailedHolderOwner;
    /**
     * Package-private inner adapter that holds the row view models and routes each one to the
     * holder owner registered for its view type.
     */
    MultiSeizeAdapter<MovieDetailLineVM> multiSeizeAdapter;

    /**
     * Outer adapter actually installed on the RecyclerView; it carries the seize adapter set in
     * initData.
     */
    BaseRecyclerAdapter baseRecyclerAdapter;

    public SameControllerMovieDetailRecyclerView(Context context) {
        this(context, null);
    }

    public SameControllerMovieDetailRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameControllerMovieDetailRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context){
        multiSeizeAdapter = new MultiSeizeAdapter<>();
        // A row is routed by the number its view model returns; the only numbers given a holder
        // here are 101, 100, 102, 2, 1, 21, 42, 3 and -1.
        multiSeizeAdapter.setGetItemType(vm -> vm.getViewType());

        //top
        movieDetailTopHorizontalHolderOwner = new SameControllerMovieDetailTopHolderOwner(context,multiSeizeAdapter);
        // Every owner is built with the same adapter it is registered with, so the owners and the
        // type table share one MultiSeizeAdapter.
        multiSeizeAdapter.addSupportViewHolder(101,movieDetailTopHorizontalHolderOwner);

        //title
        movieDetailTitleHolderOwner = new SameControllerMovieDetailTitleHolderOwner(context,multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(100,movieDetailTitleHolderOwner);

        movieEpisodeHolderOwner = new SameControllerMovieEpisodeHolderOwner(context,multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(102,movieEpisodeHolderOwner);

        //相关子集
        sameControllerMovieRelativeEpisodeHolderOwner = new SameControllerMovieRelativeEpisodeHolderOwner(context,multiSeizeAdapter);
        // Registered under view type 2.
        multiSeizeAdapter.addSupportViewHolder(2,sameControllerMovieRelativeEpisodeHolderOwner);

        sameControllerMovie1LineHolderOwner = new SameControllerMovie1LineHolderOwner(context,multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(1,sameControllerMovie1LineHolderOwner);

        sameControllerMovie21LineHolderOwner = new SameControllerMovie21LineHolderOwner(context,multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(21,sameControllerMovie21LineHolderOwner);

        sameControllerMovie42LineHolderOwner = new SameControllerMovie42LineHolderOwner(context,multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(42,sameControllerMovie42LineHolderOwner);

        sameControllerMovie3LineHolderOwner = new SameControllerMovie3LineHolderOwner(context,multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(3,sameControllerMovie3LineHolderOwner);

        //load failed
        loadFailedHolderOwner = new LoadFailedHolderOwner(context,multiSeizeAdapter);
        // Type -1 is the load-failed row; this owner is kept in a field so a listener set after
        // construction can still reach it.
        multiSeizeAdapter.addSupportViewHolder(-1,loadFailedHolderOwner);

        // The one-argument LinearLayoutManager constructor gives a vertical, non-reversed list.
        setLayoutManager(new LinearLayoutManager(context));

        addItemDecoration(new GridItemDecoration());

        // The seize adapter is bound to this view first, then wrapped in the BaseRecyclerAdapter
        // below.
        multiSeizeAdapter.attachToRecyclerView(this);

        baseRecyclerAdapter = new BaseRecyclerAdapter();
        baseRecyclerAdapter.setSeizeAdapters(multiSeizeAdapter);
        setAdapter(baseRecyclerAdapter);
    }

    /**
     * Entry point for callers to supply or change the detail rows.
     */
    public MultiSeizeAdapter<MovieDetailLineVM> getMultiSeizeAdapter() {
        return multiSeizeAdapter;
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Forwards the listener to the load-failed row owner. initData runs inside the constructor, so
     * the owner already exists by the time this is called. Passing null forwards null.
     */
    public void setOnLoadMoreOrRefreshListener(OnLoadMoreOrRefreshListener onLoadMoreOrRefreshListener){
        if (loadFailedHolderOwner != null) {
            loadFailedHolderOwner.setOnLoadMoreOrRefreshListener(onLoadMoreOrRefreshListener);
        }
    }

    /**
     * Gives each row 5 above and 5 below, each value run through ResUtil.dip2px, and no side
     * inset.
     */
    class GridItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every row gets both offsets, so two neighbouring rows are dip2px(5) + dip2px(5)
            // apart, for example 15 + 15 = 30 px when dip2px(5) is 15.
            outRect.top = ResUtil.dip2px(5);
            outRect.left = ResUtil.dip2px(0);
            outRect.right = ResUtil.dip2px(0);
            outRect.bottom = ResUtil.dip2px(5);
        }
    }
}
