/*
 * Base for adapters backed by a list of items: it holds the list, reports its size as the source
 * item count, and supports paging by appending a page with addItems and then calling
 * notifyLoadComplete.
 */
package com.dalsaria.remotecontroller.ui.base.adapter;

import com.wangjie.seizerecyclerview.BaseSeizeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseSeizeAdapter {
    /**
     * Never null: the constructor starts it empty and setItems swaps in an empty list when given
     * null.
     */
    private List<T> items;

    public BaseListAdapter() {
        this.items = new ArrayList<>();
    }

    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> items) {
        // Appends without notifying, so call notifyLoadComplete afterwards for the new rows to
        // appear.
        this.items.addAll(items);
    }

    public void setItems(List<T> items) {
        if (items == null) {
            this.items = new ArrayList<T>();
        } else {
            // Keeps the caller's list itself rather than a copy, so later changes to that list
            // show up in the adapter.
            this.items = items;
        }
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /** The item count before a page is added: where the new items start. */
    public int getPreviousCount() {
        // Read this before addItems: with 20 items held and a page of 10 to add, it returns 20,
        // and the new rows take positions 20 to 29.
        return items.size();
    }

    /** A loaded page is complete: rebinds the list so every row shows its current item. */
    public void notifyLoadComplete() {
        notifyDataSetChanged();
    }

    @Override
    public int getSourceItemCount() {
        return items.size();
    }
}
