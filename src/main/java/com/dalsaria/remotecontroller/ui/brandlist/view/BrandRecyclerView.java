package com.dalsaria.remotecontroller.ui.brandlist.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnItemViewHolderListener;
import com.dalsaria.remotecontroller.ui.brandlist.adapter.BrandHolderOwner;
import com.dalsaria.remotecontroller.ui.brandlist.vm.BrandItemVM;
import com.dalsaria.remotecontroller.ui.devicesetting.itemdecoration.VerticalItemDecoration;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * Vertical list of brands, one BrandHolder a row, with its own adapter chain.
 */
public class BrandRecyclerView extends DBVerticalRecyclerView {

    MultiSeizeAdapter<BrandItemVM> multiSeizeAdapter;
    private BrandHolderOwner brandHolderOwner;

    public BrandRecyclerView(Context context) {
        this(context, null);
    }

    public BrandRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrandRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        multiSeizeAdapter = new MultiSeizeAdapter<>();
        brandHolderOwner = new BrandHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(0, brandHolderOwner);
        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(new VerticalItemDecoration());
        multiSeizeAdapter.attachToRecyclerView(this);
        BaseRecyclerAdapter baseAdapter = new BaseRecyclerAdapter();
        baseAdapter.setSeizeAdapters(multiSeizeAdapter);
        setAdapter(baseAdapter);
    }

    public MultiSeizeAdapter<BrandItemVM> getMultiSeizeAdapter() {
        return multiSeizeAdapter;
    }

    public void setOnItemViewHolderListener(OnItemViewHolderListener onItemViewHolderListener) {
        brandHolderOwner.setOnItemViewHolderListener(onItemViewHolderListener);
    }
}
