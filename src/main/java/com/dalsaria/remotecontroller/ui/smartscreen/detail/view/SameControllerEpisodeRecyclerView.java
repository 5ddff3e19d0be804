/*
 * Horizontal episode strip: a DBVerticalRecyclerView laid out by a horizontal LinearLayoutManager.
 * It uses a MultiSeizeAdapter wrapped in a BaseRecyclerAdapter, and items of view type 0 are drawn
 * by SameControllerMovieEpisodeItemHolderOwner. Every constructor ends in initData, so the adapter
 * exists once the view is built, and callers fill it through getMultiSeizeAdapter. When scrolling
 * comes to rest, the last visible position is passed to the listener set with setOnScrollPosition,
 * if one is set.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.SameControllerMovieEpisodeItemHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * 功    能：影视详情
 */
public class SameControllerEpisodeRecyclerView extends DBVerticalRecyclerView {
    MultiSeizeAdapter<SameControllerEpisodeItemVM> multiSeizeAdapter;
    BaseRecyclerAdapter adapter;
    private SameControllerMovieEpisodeItemHolderOwner movieEpisodeItemHolderOwner;
    /**
     * Kept as a field so the scroll listener can ask it for the last visible position.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Optional; while it is null, scroll stops are ignored.
     */
    private OnScrollPosition onScrollPosition;

    public SameControllerEpisodeRecyclerView(Context context) {
        this(context, null);
    }

    public SameControllerEpisodeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameControllerEpisodeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        multiSeizeAdapter = new MultiSeizeAdapter<>();
        //类型
        multiSeizeAdapter.setGetItemType(SameControllerEpisodeItemVM::getViewType);
        movieEpisodeItemHolderOwner = new SameControllerMovieEpisodeItemHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(0, movieEpisodeItemHolderOwner);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new HorizantolItemDecoration());
        // The seize adapter is attached to this view and then wrapped in a BaseRecyclerAdapter,
        // which is the adapter the RecyclerView receives.
        multiSeizeAdapter.attachToRecyclerView(this);
        adapter = new BaseRecyclerAdapter();
        adapter.setSeizeAdapters(multiSeizeAdapter);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only when scrolling stops, not on every frame.
                // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item
                // is shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = linearLayoutManager.findLastVisibleItemPosition();
                    if (onScrollPosition != null) {
                        onScrollPosition.onScrollPosition(position);
                    }
                }
            }
        });
    }


    public MultiSeizeAdapter<SameControllerEpisodeItemVM> getMultiSeizeAdapter() {
        return multiSeizeAdapter;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    class HorizantolItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // 5 dp on each side gives 10 dp between neighbouring items and 5 dp at either end; top
            // and bottom stay at 0.
            outRect.right = ResUtil.dip2px(5);
            outRect.left = ResUtil.dip2px(5);
            outRect.bottom = ResUtil.dip2px(0);
            outRect.top = ResUtil.dip2px(0);
        }
    }

    public void setOnScrollPosition(OnScrollPosition onScrollPosition) {
        this.onScrollPosition = onScrollPosition;
    }

    /**
     * Receives the adapter position of the last visible item after each scroll settles.
     */
    public interface OnScrollPosition {
        void onScrollPosition(int position);
    }
}
