/*
 * A SwipeRecyclerView that sets itself up as a vertical list of MineItemVM rows. One
 * MultiSeizeAdapter holds the items and maps each item's code to one of three holder factories,
 * and a BaseRecyclerAdapter wrapping it is installed as the RecyclerView adapter. Callers fill the
 * list through getMultiSeizeAdapter and receive row clicks through setOnItemViewHolderListener.
 */
package com.dalsaria.remotecontroller.ui.main.mine.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.remotecontroller.ui.base.listener.OnItemMoveListener;
import com.dalsaria.remotecontroller.ui.main.mine.common.adapter.CopyrightHolderFactory;
import com.dalsaria.remotecontroller.ui.main.mine.common.adapter.MineHolderFactory;
import com.dalsaria.remotecontroller.ui.main.mine.common.adapter.VipHolderFactory;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;
import com.dalsaria.remotecontroller.ui.widget.decoration.MItemDecoration;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MineRecyclerView extends SwipeRecyclerView {
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MineItemVM> seizeAdapter;
    com.wangjie.seizerecyclerview.BaseRecyclerAdapter adapter;

    public OnItemMoveListener itemListener;
    public void setOnItemViewHolderListener(OnItemMoveListener listener) {
        this.itemListener = listener;
        if (mineFactory != null) {
            mineFactory.setListener(listener);
        }

        if (vipFactory != null) {
            vipFactory.setListener(listener);
        }
    }


    private MineHolderFactory mineFactory;
    private VipHolderFactory vipFactory;
    private CopyrightHolderFactory copyrightFactory;


    public MineRecyclerView(Context context) {
        this(context, null);
    }

    public MineRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        seizeAdapter = new com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MineItemVM>();
        // The view type is the item's code, which is the model's type as set by whoever builds the
        // list; VipPresenter, for example, uses type 0.
        seizeAdapter.setGetItemType(vm -> MineRecyclerView.getViewType(vm));

        // View types: 0 = VIP item, 1 = mine item, 2 = copyright
        vipFactory = new VipHolderFactory(context, seizeAdapter);
        seizeAdapter.addSupportViewHolder(0, vipFactory);

        mineFactory = new MineHolderFactory(context, seizeAdapter);
        seizeAdapter.addSupportViewHolder(1, mineFactory);

        copyrightFactory = new CopyrightHolderFactory(context, seizeAdapter);
        seizeAdapter.addSupportViewHolder(2, copyrightFactory);

        LinearLayoutManager layout = new LinearLayoutManager(context);
        setLayoutManager(layout);
        MItemDecoration itemDecoration = new MItemDecoration();
        addItemDecoration(itemDecoration);

        // The MultiSeizeAdapter is not set as the adapter directly. It is attached to this view
        // and registered inside BaseRecyclerAdapter, and that wrapper is what setAdapter installs.
        seizeAdapter.attachToRecyclerView(this);
        adapter = new com.wangjie.seizerecyclerview.BaseRecyclerAdapter();
        adapter.setSeizeAdapters(seizeAdapter);
        setAdapter(adapter);
    }

    private static Integer getViewType(MineItemVM vm) {
        // The result is boxed into an Integer, and getCode reads getModel().getType(), so an item
        // without a model throws here.
        return vm.getCode();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Exposes the adapter whose getList the activity clears and refills. After changing the list,
     * notifyDataSetChanged must be called on this adapter.
     */
    public com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MineItemVM> getMultiSeizeAdapter() {
        return seizeAdapter;
    }
}
