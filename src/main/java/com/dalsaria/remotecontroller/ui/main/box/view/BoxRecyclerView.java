/*
 * Builds a four-column grid list for the box screen, where each BoxItemVM row is drawn by a holder
 * owner chosen by its view type. Every constructor ends in initData. initData registers one owner
 * per type on a MultiSeizeAdapter, sizes each type's cell through a span lookup, and wraps the
 * seize adapter in a BaseRecyclerAdapter that it sets on this view. Callers fill rows through
 * getMultiSeizeAdapter and pass click handling down to the owners through
 * setOnItemViewHolderListener.
 */
package com.dalsaria.remotecontroller.ui.main.box.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnItemViewHolderListener;
import com.dalsaria.remotecontroller.ui.main.box.adapter.BoxAppCenterHolderOwner;
import com.dalsaria.remotecontroller.ui.main.box.adapter.BoxAppHolderOwner;
import com.dalsaria.remotecontroller.ui.main.box.adapter.BoxAppNoneHolderOwner;
import com.dalsaria.remotecontroller.ui.main.box.adapter.BoxCommandHolderOwner;
import com.dalsaria.remotecontroller.ui.main.box.adapter.BoxTitleHolderOwner;
import com.dalsaria.remotecontroller.ui.main.box.adapter.BoxTopBoardHolderOwner;
import com.dalsaria.remotecontroller.ui.main.box.adapter.BoxTopHomeHolderOwner;
import com.dalsaria.remotecontroller.ui.main.box.vm.BoxItemVM;
import com.dalsaria.remotecontroller.ui.main.device.itemdecoration.GridItemDecoration;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BoxRecyclerView extends DBVerticalRecyclerView {

    private BoxTopBoardHolderOwner boxTopBoardHolderOwner;
    private BoxTopHomeHolderOwner boxTopHomeHolderOwner;

    private BoxAppNoneHolderOwner boxAppNoneHolderOwner;
    private BoxCommandHolderOwner boxCommandHolderOwner;
    private BoxAppCenterHolderOwner appCenterHolderOwner;
    private BoxAppHolderOwner boxAppHolderOwner;
    private BoxTitleHolderOwner boxTitleHolderOwner;
    /**
     * baseAdapter is the adapter actually set on the view; it delegates to multiSeizeAdapter,
     * which holds the item list.
     */
    BaseRecyclerAdapter baseAdapter;
    MultiSeizeAdapter<BoxItemVM> multiSeizeAdapter;

    public BoxRecyclerView(Context context) {
        this(context, null);
    }

    public BoxRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every constructor reaches this line, so the adapter and layout are ready whichever
        // constructor is used.
        initData(context);

    }

    private void initData(Context context) {

        multiSeizeAdapter = new MultiSeizeAdapter<BoxItemVM>();
        // The type comes from BoxItemVM.getViewType, which is the model's own type value, and it
        // selects which registered owner builds the row.
        multiSeizeAdapter.setGetItemType(vm -> vm.getViewType());
        boxTopHomeHolderOwner = new BoxTopHomeHolderOwner(context, multiSeizeAdapter);
        // Types 0 and 7 share one owner, so both are drawn by the same holder but get different
        // spans below.
        multiSeizeAdapter.addSupportViewHolder(0, boxTopHomeHolderOwner);
        multiSeizeAdapter.addSupportViewHolder(7, boxTopHomeHolderOwner);

        boxTopBoardHolderOwner = new BoxTopBoardHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(4, boxTopBoardHolderOwner);
        boxTitleHolderOwner = new BoxTitleHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(1, boxTitleHolderOwner);
        boxCommandHolderOwner = new BoxCommandHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(2, boxCommandHolderOwner);
        appCenterHolderOwner = new BoxAppCenterHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(5, appCenterHolderOwner);
        boxAppHolderOwner = new BoxAppHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(3, boxAppHolderOwner);
        boxAppNoneHolderOwner = new BoxAppNoneHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(6, boxAppNoneHolderOwner);

        // Each row has 4 spans, and the lookup below decides how many of them a cell takes.
        GridLayoutManager manager =  new GridLayoutManager(context, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Indexes the seize adapter's list by the adapter position, so the lookup depends
                // on the two lining up.
                int viewType = multiSeizeAdapter.getList().get(position).getViewType();
                // Types 0 and 4 take half a row each, so a type 0 cell followed by a type 4 cell
                // fill one row together.
                if (viewType == 0 || viewType == 4) {
                    return 2;
                } else if (viewType == 2 || viewType == 5 || viewType == 3) {
                    return 1;
                } else if (viewType == 1 || viewType == 6 || viewType == 7) {
                    return 4;
                }
                // Any other type falls back to one span.
                return 1;
            }
        });
        setLayoutManager(manager);
        addItemDecoration(new GridItemDecoration());
        multiSeizeAdapter.attachToRecyclerView(this);

        baseAdapter = new BaseRecyclerAdapter();
        baseAdapter.setSeizeAdapters(multiSeizeAdapter);
        setAdapter(baseAdapter);
    }


    public MultiSeizeAdapter<BoxItemVM> getMultiSeizeAdapter(){

        return multiSeizeAdapter;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    public OnItemViewHolderListener onItemViewHolderListener;
    /**
     * Stores the listener and hands it to the top board, top home, command, app center and app
     * owners; the title and none owners do not receive it.
     */
    public void setOnItemViewHolderListener(OnItemViewHolderListener onItemViewHolderListener) {
        this.onItemViewHolderListener = onItemViewHolderListener;
        if (null != boxTopBoardHolderOwner) {
            boxTopBoardHolderOwner.setOnItemViewHolderListener(onItemViewHolderListener);
        }
        if (null != boxTopHomeHolderOwner) {
            boxTopHomeHolderOwner.setOnItemViewHolderListener(onItemViewHolderListener);
        }
        if (null != boxCommandHolderOwner) {
            boxCommandHolderOwner.setOnItemViewHolderListener(onItemViewHolderListener);
        }

        if (null != appCenterHolderOwner) {
            appCenterHolderOwner.setOnItemViewHolderListener(onItemViewHolderListener);
        }

        if (null != boxAppHolderOwner) {
            boxAppHolderOwner.setOnItemViewHolderListener(onItemViewHolderListener);
        }
    }

}
