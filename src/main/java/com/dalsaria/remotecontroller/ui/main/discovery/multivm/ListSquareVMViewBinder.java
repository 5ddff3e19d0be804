/*
 * Binds a ListSquareVM row by nesting a horizontal list of SquareRecAdapter items inside the
 * shared item_list_rectangle_v_m layout. Each holder creates its adapter chain and decoration
 * once. Each bind replaces the items and recomputes the top margin. isWhite is set at construction
 * and is passed to every SquareRecAdapter. It also picks a dp_16 top margin when true, against
 * dp_32 when false. The left, right and bottom handling matches the rectangle binder.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.main.discovery.adapter.SquareRecAdapter;
import com.dalsaria.remotecontroller.ui.main.discovery.itemDecor.HorizontalItemDecoration;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;

import me.drakeet.multitype.ItemViewBinder;

public class ListSquareVMViewBinder extends ItemViewBinder<ListSquareVM, ListSquareVMViewBinder.ViewHolder> {
    private static final String TAG = ListSquareVMViewBinder.class.getSimpleName();
    private boolean isWhite = false;

    public ListSquareVMViewBinder() {
    }

    public ListSquareVMViewBinder(boolean isWhite) {
        this.isWhite = isWhite;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_list_rectangle_v_m, parent, false);
        return new ViewHolder(root, isWhite);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ListSquareVM item) {
        // Recycled holders keep their SquareRecAdapter, so the list must be replaced and a full
        // change notified on each bind.
        holder.adapter.setItems(item.items);
        holder.adapter.notifyDataSetChanged();

        if (isWhite) {
            // Only RecyclerView.LayoutParams carry the margins changed here, so with any other
            // params type the row keeps its current margins.
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Start and end margins are carried over, and the bottom is reset to 0 so a
                // previously set value cannot linger.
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
        SquareRecAdapter adapter;

        ViewHolder(View itemView, boolean isWhite) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.rv_recommend);
            // Registered once per holder; RecyclerView keeps every added decoration, so adding it
            // in onBindViewHolder would widen the gaps with each rebind.
            recyclerView.addItemDecoration(new HorizontalItemDecoration());
            adapter = new SquareRecAdapter(isWhite);
            // SquareRecAdapter is not set directly on the RecyclerView; it is wrapped as a seize
            // adapter of a BaseRecyclerAdapter, which the RecyclerView uses.
            BaseRecyclerAdapter recyclerAdapter = new BaseRecyclerAdapter();
            recyclerAdapter.setSeizeAdapters(adapter);
            recyclerView.setAdapter(recyclerAdapter);
        }
    }
}
