/*
 * Builds the holders for search result rows, giving each new holder the shared MultiSeizeAdapter
 * for item lookup.
 */
package com.dalsaria.remotecontroller.ui.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.search.vm.DBSearchItemVM;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class SearchItemAdapter extends ListenerAdapter {

    MultiSeizeAdapter<DBSearchItemVM> multiAdapter;

    public SearchItemAdapter(Context context,MultiSeizeAdapter<DBSearchItemVM> multiAdapter) {
        super(context);
        this.multiAdapter=multiAdapter;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        // Each holder gets the adapter's listener as it stands at the moment the holder is built.
        SearchItemViewHolder searchItemViewHolder = new SearchItemViewHolder(parent,multiAdapter);
        searchItemViewHolder.setListener(listener);
        return searchItemViewHolder;
    }
}
