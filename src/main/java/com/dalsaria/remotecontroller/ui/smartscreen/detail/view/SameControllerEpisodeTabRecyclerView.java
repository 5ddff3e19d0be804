/*
 * Horizontal strip of episode tabs, set up like the episode list. A MultiSeizeAdapter wrapped in a
 * BaseRecyclerAdapter is used, and SameControllerMovieEpisodeTabItemHolderOwner draws items of
 * view type 0. Item clicks from the holder owner are relayed to the listener the host sets with
 * setOnItemViewHolderListener. Callers supply items through getMultiSeizeAdapter.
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
import com.dalsaria.remotecontroller.ui.base.commonholder.OnItemViewHolderListener;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter.SameControllerMovieEpisodeTabItemHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * 功    能：影视详情
 */
public class SameControllerEpisodeTabRecyclerView extends DBVerticalRecyclerView {
    MultiSeizeAdapter<SameControllerEpisodeItemVM> multiSeizeAdapter;
    BaseRecyclerAdapter adapter;
    private SameControllerMovieEpisodeTabItemHolderOwner movieEpisodeItemHolderOwner;
    public SameControllerEpisodeTabRecyclerView(Context context) {
        this(context, null);
    }

    public SameControllerEpisodeTabRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameControllerEpisodeTabRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        multiSeizeAdapter = new MultiSeizeAdapter<>();
        //类型
        multiSeizeAdapter.setGetItemType(SameControllerEpisodeItemVM::getViewType);
        movieEpisodeItemHolderOwner = new SameControllerMovieEpisodeTabItemHolderOwner(context, multiSeizeAdapter);
        // This inner listener reads the outer field at click time, so a listener set after
        // construction still receives clicks. Long clicks are dropped.
        movieEpisodeItemHolderOwner.setOnItemViewHolderListener(new OnItemViewHolderListener() {
            @Override
            public void onItemViewHolderLongClick(int position) {

            }

            @Override
            public void onItemViewClick(int position, int subPosition) {
                // While no outer listener is set, clicks are ignored.
                if (onItemViewHolderListener != null) {
                    onItemViewHolderListener.onItemViewClick(position, subPosition);
                }
            }
        });
        multiSeizeAdapter.addSupportViewHolder(0, movieEpisodeItemHolderOwner);
        // The layout manager is not kept, because this strip reports no scroll positions.
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        addItemDecoration(new HorizantolItemDecoration());
        // Attached to this view and then wrapped in the BaseRecyclerAdapter that the RecyclerView
        // receives.
        multiSeizeAdapter.attachToRecyclerView(this);
        adapter = new BaseRecyclerAdapter();
        adapter.setSeizeAdapters(multiSeizeAdapter);
        setAdapter(adapter);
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
            // 5 dp on each side gives 10 dp between tabs and 5 dp at each end, with no vertical
            // offset.
            outRect.right = ResUtil.dip2px(5);
            outRect.left = ResUtil.dip2px(5);
            outRect.bottom = ResUtil.dip2px(0);
            outRect.top = ResUtil.dip2px(0);
        }
    }

    /**
     * Outer click listener; it stays null until setOnItemViewHolderListener is called.
     */
    private OnItemViewHolderListener onItemViewHolderListener;

    public void setOnItemViewHolderListener(OnItemViewHolderListener onItemViewHolderListener) {
        this.onItemViewHolderListener = onItemViewHolderListener;
    }
}
