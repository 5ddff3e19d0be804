/*
 * Renders a vertical, multi-section detail page from MovieDetailLineVM rows and reports which row
 * is in view when scrolling stops. Each row's getCode() selects one of nine delegates, registered
 * in init under keys 101, 100, 102, 2, 1, 21, 42, 3 and -1. All of them share one
 * MultiSeizeAdapter, which a BaseRecyclerAdapter wraps. Callers feed rows through
 * getMultiSeizeAdapter(), give the delegate at key -1 a refresh listener, and register a
 * ScrollPositionListener. A scroll listener recomputes the current position each time scrolling
 * goes idle and pauses Glide while the list moves.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalsaria.palaemon.layout.SpacedRecyclerView;
import com.dalsaria.remotecontroller.ui.base.listener.OnRefreshListener;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.EpisodeDelegate;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.HotTitleDelegate;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.LoadFailedDelegate;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.MovieDetail1LineDelegate;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.MovieDetailActorDelegate;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.MovieDetailSecondLine21Delegate;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.MovieDetailSecondLine42Delegate;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.MovieTopDelegate;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.RelativeEpisodeDelegate;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.util.DisplayUtils;

public class SameControllerMovieDetailRecyclerView extends SpacedRecyclerView {

    private MovieTopDelegate headerAdapter;
    private HotTitleDelegate posterAdapter;
    private EpisodeDelegate trailerAdapter;
    private RelativeEpisodeDelegate movieLineAdapter;
    private MovieDetail1LineDelegate seriesAdapter;
    private MovieDetailSecondLine21Delegate bannerAdapter;
    private MovieDetailSecondLine42Delegate castAdapter;
    private MovieDetailActorDelegate recommendAdapter;
    private LoadFailedDelegate loadMoreAdapter;
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> multiSeizeAdapter;
    com.wangjie.seizerecyclerview.BaseRecyclerAdapter adapter;
    private ScrollPositionListener mScrollPositionListener;
    /**
     * Last computed position; it starts at 0 and changes only when scrolling becomes idle.
     */
    private int mScrollPosition;

    /**
     * Forwards the listener to the LoadFailedDelegate registered under key -1. Because init
     * creates that delegate in the constructor, it is present for any call after construction.
     */
    public void setOnLoadMoreOrRefreshListener(OnRefreshListener onLoadMoreOrRefreshListener) {
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setListener(onLoadMoreOrRefreshListener);
        }
    }

    public SameControllerMovieDetailRecyclerView(Context context) {
        this(context, null);
    }

    public SameControllerMovieDetailRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameControllerMovieDetailRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnScrollPosition(ScrollPositionListener mScrollPositionListener) {
        this.mScrollPositionListener = mScrollPositionListener;
    }

    private void init(Context context) {
        multiSeizeAdapter = new com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<>();
        // Each row's type key is its getCode(), matched against the keys registered below.
        multiSeizeAdapter.setGetItemType(SameControllerMovieDetailRecyclerView::getItemKey);

        headerAdapter = new MovieTopDelegate(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(101, headerAdapter);

        posterAdapter = new HotTitleDelegate(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(100, posterAdapter);

        trailerAdapter = new EpisodeDelegate(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(102, trailerAdapter);

        movieLineAdapter = new RelativeEpisodeDelegate(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(2, movieLineAdapter);

        seriesAdapter = new MovieDetail1LineDelegate(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(1, seriesAdapter);

        bannerAdapter = new MovieDetailSecondLine21Delegate(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(21, bannerAdapter);

        castAdapter = new MovieDetailSecondLine42Delegate(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(42, castAdapter);

        recommendAdapter = new MovieDetailActorDelegate(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(3, recommendAdapter);

        loadMoreAdapter = new LoadFailedDelegate(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(-1, loadMoreAdapter);


        // The default LinearLayoutManager is vertical. It is final so the anonymous scroll
        // listener can query visible positions from it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        addItemDecoration(new MovieDetailItemDecoration());

        // The seize adapter is attached to this view first, then wrapped by the
        // BaseRecyclerAdapter that becomes the real adapter.
        multiSeizeAdapter.attachToRecyclerView(this);
        adapter = new com.wangjie.seizerecyclerview.BaseRecyclerAdapter();
        adapter.setSeizeAdapters(multiSeizeAdapter);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state recomputes the position. The listener therefore hears once
                // per drag or fling after it settles, not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            /*
                                1、根据第一个可见item和最后一个可见item等位置来计算当前位置
                                2、当第一个可见item和第一个完全可见item都为0，则位置就是 0
                                3、当最后一个完全可见Item是最后一项且满足判断条件，则位置就是最后一个完全可见Item
                                4、否则取第一个和最后一个可见Item位置的中间值
                            */
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    int firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // lastView is null when the last visible position has no laid-out view, and
                    // the null check then skips the end-of-list case.
                    View lastView = layoutManager.findViewByPosition(lastVisiblePosition);

                    // At the very top, where first visible and first completely visible are both
                    // 0, the position is 0. Otherwise the last completely visible position wins
                    // when it equals getItemCount() minus one and twice lastView's decorated height
                    // exceeds its measured height.
                    if (firstVisiblePosition == 0 && firstCompletelyVisiblePosition == 0) {
                        mScrollPosition = 0;
                    } else if (lastView != null && lastCompletelyVisiblePosition == (layoutManager.getItemCount() - 1)
                            && (layoutManager.getDecoratedMeasuredHeight(lastView) * 2) > (lastView.getMeasuredHeight())) {
                        mScrollPosition = lastCompletelyVisiblePosition;
                    } else {
                        // Example: first visible 4 and last visible 9 give (4 + 9) / 2 = 6,
                        // because integer division drops the half. On an empty list both positions
                        // are -1, neither earlier branch applies, and the result is -1.
                        int position = (firstVisiblePosition + lastVisiblePosition);
                        mScrollPosition = position / 2;
                    }

                    // Called on every idle state, even when the position has not changed since the
                    // last one.
                    if (mScrollPositionListener != null) {
                        mScrollPositionListener.onPositionChanged(mScrollPosition);
                    }

                    // The idle state resumes Glide.with(context)'s requests. Every other state, dragging
                    // or settling, pauses them instead.
                    Glide.with(recyclerView.getContext()).resumeRequests();
                } else {
                    Glide.with(recyclerView.getContext()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Type key for setGetItemType; returns the row's code unchanged.
     */
    private static Integer getItemKey(MovieDetailLineVM item) {
        return item.getCode();
    }

    public com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> getMultiSeizeAdapter() {
        return multiSeizeAdapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    class MovieDetailItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // 5dp above and below every row puts 10dp between consecutive sections and 5dp at the
            // top and bottom of the list; the sides stay zero.
            outRect.top = DisplayUtils.dpToPx(5.0F);
            outRect.left = DisplayUtils.dpToPx(0.0F);
            outRect.right = DisplayUtils.dpToPx(0.0F);
            outRect.bottom = DisplayUtils.dpToPx(5.0F);
        }
    }

    /**
     * Receives the position computed in the idle branch: 0 at the top, the last completely visible
     * index at the end, otherwise a midpoint, or -1 on an empty list.
     */
    public interface ScrollPositionListener {
        void onPositionChanged(int position);
    }
}
