/*
 * Binds a ListVerticalRectangleVM row to a nested RecyclerView using VerticalRectangleAdapter,
 * inflated from the same item_list_rectangle_v_m layout. Setup happens once in the holder
 * constructor: the view lookup, a HorizontalItemDecoration and a BaseRecyclerAdapter wrapping the
 * typed adapter. Each bind swaps in the row's items, notifies a full change and adjusts the top
 * margin. isWhite is chosen at construction, reaches every adapter created, and switches the top
 * margin between dp_16 and dp_32.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.main.discovery.adapter.VerticalRectangleAdapter;
import com.dalsaria.remotecontroller.ui.main.discovery.itemDecor.HorizontalItemDecoration;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;

import me.drakeet.multitype.ItemViewBinder;

public class ListVerticalRectangleVMViewBinder extends ItemViewBinder<ListVerticalRectangleVM, ListVerticalRectangleVMViewBinder.ViewHolder> {

    private boolean isWhite = false;

    public ListVerticalRectangleVMViewBinder() {
        isWhite = false;
    }

    public ListVerticalRectangleVMViewBinder(boolean isWhite) {
        this.isWhite = isWhite;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_list_rectangle_v_m, parent, false);
        return new ViewHolder(root, isWhite);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ListVerticalRectangleVM item) {
        // The holder's adapter persists across recycling, so the previous row's items are
        // overwritten here before the full refresh.
        holder.adapter.setItems(item.items);
        holder.adapter.notifyDataSetChanged();
        if (isWhite) {
            // If the layout params are not RecyclerView.LayoutParams, neither branch changes any
            // margin.
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // The top margin comes from dp_16 here and dp_32 in the else branch; start and end
                // stay, and the bottom becomes 0.
                params.setMargins(params.getMarginStart(),
                        holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_16),
                        params.getMarginEnd(), 0);
                holder.itemView.setLayoutParams(params);
            }
        } else {
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.setMargins(params.getMarginStart(),
                        holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_32),
                        params.getMarginEnd(), 0);
                holder.itemView.setLayoutParams(params);
            }
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        VerticalRectangleAdapter adapter;

        ViewHolder(View itemView, boolean isWhite) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.rv_recommend);
            // Added only at holder creation, since each extra decoration added to the same
            // RecyclerView would add its own right gap.
            recyclerView.addItemDecoration(new HorizontalItemDecoration());
            adapter = new VerticalRectangleAdapter(isWhite);
            // The typed adapter is attached through BaseRecyclerAdapter.setSeizeAdapters, and the
            // RecyclerView receives the wrapper.
            BaseRecyclerAdapter recyclerAdapter = new BaseRecyclerAdapter();
            recyclerAdapter.setSeizeAdapters(adapter);
            recyclerView.setAdapter(recyclerAdapter);
        }
    }
}
