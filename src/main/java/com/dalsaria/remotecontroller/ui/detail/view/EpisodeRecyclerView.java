/*
 * Shows a movie's episodes as a horizontal, spaced row. Construction wires a MultiSeizeAdapter
 * that takes each EpisodeItemVM's code as its view type. Codes 0 and 1 are both served by one
 * EpisodeFactory. That adapter is wrapped in a BaseRecyclerAdapter, which becomes the list's
 * adapter. Callers fill the row through the adapter returned by getMultiSeizeAdapter.
 */
package com.dalsaria.remotecontroller.ui.detail.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.palaemon.layout.SpacedRecyclerView;
import com.dalsaria.remotecontroller.ui.detail.adapter.EpisodeFactory;
import com.dalsaria.remotecontroller.ui.detail.vm.EpisodeItemVM;
import com.dalsaria.remotecontroller.util.DisplayUtils;

public class EpisodeRecyclerView extends SpacedRecyclerView {
    com.wangjie.seizerecyclerview.BaseRecyclerAdapter recyclerAdapter;
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<EpisodeItemVM> multiSeizeAdapter;
    private EpisodeFactory episodeAdapter;

    public EpisodeRecyclerView(Context context) {
        this(context, null);
    }

    public EpisodeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once per instance however the
     * view is created or inflated.
     */
    public EpisodeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The type lookup and both factory registrations come before the adapter is attached and
     * wrapped, so the first bind already finds a factory. Only codes 0 and 1 are registered; an
     * EpisodeItemVM whose setViewType was never called reports -1, which has no factory here.
     */
    private void init(Context context) {
        multiSeizeAdapter = new com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<>();
        multiSeizeAdapter.setGetItemType(EpisodeRecyclerView::getViewType);
        episodeAdapter = new EpisodeFactory(context, multiSeizeAdapter);
        // view types 0 and 1 share the same factory
        multiSeizeAdapter.addSupportViewHolder(0, episodeAdapter);
        multiSeizeAdapter.addSupportViewHolder(1, episodeAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(manager);
        addItemDecoration(new ItemSpaceDecoration());
        multiSeizeAdapter.attachToRecyclerView(this);
        recyclerAdapter = new com.wangjie.seizerecyclerview.BaseRecyclerAdapter();
        recyclerAdapter.setSeizeAdapters(multiSeizeAdapter);
        setAdapter(recyclerAdapter);
    }

    /**
     * Serves as the item-type function: the view type is exactly the code the view model reports.
     */
    private static Integer getViewType(EpisodeItemVM vm) {
        return vm.getCode();
    }

    public com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<EpisodeItemVM> getMultiSeizeAdapter() {
        return multiSeizeAdapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Gives no top or bottom gap. Every item except adapter position 0 gets an 8dp left gap, and
     * every item except position 5 gets a 7dp right gap. Position 0 therefore starts flush, and
     * two neighbours elsewhere sit 7 + 8 = 15dp apart.
     */
    public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = DisplayUtils.dpToPx(0);
            outRect.top = DisplayUtils.dpToPx(0);
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = DisplayUtils.dpToPx(8);
            }
            if (parent.getChildAdapterPosition(view) != 5) {
                outRect.right = DisplayUtils.dpToPx(7);
            }
        }

    }
}
