/*
 * Creates DBSearchResultHolder rows for the search list. Each new holder gets the shared adapter,
 * which it uses to look up its item at bind time. Before the holder is returned, the owner's
 * onItemViewHolderListener from the base class is attached to it.
 */
package com.dalsaria.remotecontroller.ui.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.search.vm.DBSearchItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DBSearchResultHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<DBSearchItemVM> adapter;

    public DBSearchResultHolderOwner(Context context, MultiSeizeAdapter<DBSearchItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        DBSearchResultHolder holder = new DBSearchResultHolder(parent, adapter);
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }

}
