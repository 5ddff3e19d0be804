/*
 * Builds the movie detail page as one four-column grid of mixed sections. A MultiSeizeAdapter
 * reads each MovieDetailItemVM's code and hands the item to one of nine holder factories
 * registered for codes 1 to 9. A span lookup reads the same codes, so every section fills a row
 * while code-4 actor items share rows, four to a row. The adapter is wrapped in a
 * BaseRecyclerAdapter and exposed through getMultiSeizeAdapter. The refresh listener is routed to
 * the code-6 factory.
 */
package com.dalsaria.remotecontroller.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dalsaria.palaemon.layout.SpacedRecyclerView;
import com.dalsaria.remotecontroller.ui.base.listener.OnRefreshListener;
import com.dalsaria.remotecontroller.ui.detail.adapter.ActorHolderFactory;
import com.dalsaria.remotecontroller.ui.detail.adapter.BrandProduceHolderFactory;
import com.dalsaria.remotecontroller.ui.detail.adapter.EpisodeListFactory;
import com.dalsaria.remotecontroller.ui.detail.adapter.HotTitleHolderFactory;
import com.dalsaria.remotecontroller.ui.detail.adapter.LoadFailedHolderFactory;
import com.dalsaria.remotecontroller.ui.detail.adapter.MovieAction4KHolderFactory;
import com.dalsaria.remotecontroller.ui.detail.adapter.MovieActionHolderFactory;
import com.dalsaria.remotecontroller.ui.detail.adapter.MovieDetailInfoHolderFactory;
import com.dalsaria.remotecontroller.ui.detail.adapter.MovieTopFactory;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.ui.main.hot.decoration.SpacingItemDecoration;

public class MovieDetailRecyclerView extends SpacedRecyclerView {

    com.wangjie.seizerecyclerview.BaseRecyclerAdapter recyclerAdapter;

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> multiSeizeAdapter;

    /**
     * Kept as a field, unlike the other factories, because setOnLoadMoreOrRefreshListener must
     * reach it after construction.
     */
    private LoadFailedHolderFactory movieDetailAdapter;

    /**
     * Forwards the listener to the code-6 factory. init assigns that field during construction, so
     * on a constructed view the call always reaches it.
     */
    public void setOnLoadMoreOrRefreshListener(OnRefreshListener listener) {
        if (movieDetailAdapter != null) {
            movieDetailAdapter.setListener(listener);
        }
    }

    public MovieDetailRecyclerView(Context context) {
        this(context, null);
    }

    public MovieDetailRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once per view.
     */
    public MovieDetailRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All nine factories share this one multiSeizeAdapter, and each addSupportViewHolder call
     * binds one code to one factory. A new section needs a factory registered here. If it should
     * take a full row, its code must also be added to the span lookup below.
     */
    private void init(Context context) {
        multiSeizeAdapter = new com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<>();
        multiSeizeAdapter.setGetItemType(MovieDetailRecyclerView::getViewType);

        MovieTopFactory movieTopFactory = new MovieTopFactory(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(1, movieTopFactory);

        HotTitleHolderFactory hotTitleFactory = new HotTitleHolderFactory(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(2, hotTitleFactory);

        BrandProduceHolderFactory brandProduceFactory = new BrandProduceHolderFactory(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(3, brandProduceFactory);

        MovieDetailInfoHolderFactory movieDetailInfoFactory = new MovieDetailInfoHolderFactory(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(7, movieDetailInfoFactory);

        ActorHolderFactory actorFactory = new ActorHolderFactory(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(4, actorFactory);

        EpisodeListFactory episodeListFactory = new EpisodeListFactory(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(5, episodeListFactory);

        movieDetailAdapter = new LoadFailedHolderFactory(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(6, movieDetailAdapter);

        MovieActionHolderFactory movieActionFactory = new MovieActionHolderFactory(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(8, movieActionFactory);

        MovieAction4KHolderFactory movieAction4KFactory = new MovieAction4KHolderFactory(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(9, movieAction4KFactory);


        // Four spans per row; a full-width section takes all four.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Indexes the adapter's list by adapter position, so the list order must match the
                // rows shown. Example: codes [1, 4, 4, 4, 4, 4] put the header alone on a row
                // (span 4), four actors on the next row (span 1 each), and the fifth actor at the
                // start of a third row.
                int viewType = multiSeizeAdapter.getList().get(position).getCode();
                // every type except the actor items spans the full row
                if (viewType == 1
                        || viewType == 2
                        || viewType == 3
                        || viewType == 5
                        || viewType == 6
                        || viewType == 8
                        || viewType == 7
                        || viewType == 9) {
                    return 4;
                } else {
                    // Code 4 and any code missing from the list above take one of the four spans.
                    return 1;
                }
            }
        });
        setLayoutManager(manager);
        addItemDecoration(new SpacingItemDecoration());
        multiSeizeAdapter.attachToRecyclerView(this);

        recyclerAdapter = new com.wangjie.seizerecyclerview.BaseRecyclerAdapter();
        recyclerAdapter.setSeizeAdapters(multiSeizeAdapter);
        setAdapter(recyclerAdapter);
    }

    private static Integer getViewType(MovieDetailItemVM vm) {
        return vm.getCode();
    }

    public com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> getMultiSeizeAdapter() {
        return multiSeizeAdapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
