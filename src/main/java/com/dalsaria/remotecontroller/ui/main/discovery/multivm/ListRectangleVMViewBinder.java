/*
 * Binds a ListRectangleVM row inside a multitype list. Each holder inflates a layout containing a
 * nested RecyclerView and wires a RectangleRecAdapter into it once. Each bind then swaps that
 * adapter's items and sets the row's top margin. The isWhite flag is fixed at construction and
 * goes to every nested adapter. It also selects the dp_16 top margin when true and dp_32 when
 * false.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.main.discovery.adapter.RectangleRecAdapter;
import com.dalsaria.remotecontroller.ui.main.discovery.itemDecor.HorizontalItemDecoration;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;

import me.drakeet.multitype.ItemViewBinder;

public class ListRectangleVMViewBinder extends ItemViewBinder<ListRectangleVM, ListRectangleVMViewBinder.ViewHolder> {

    private boolean isWhite = false;

    public ListRectangleVMViewBinder() {
    }

    public ListRectangleVMViewBinder(boolean isWhite) {
        this.isWhite = isWhite;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_list_rectangle_v_m, parent, false);
        return new ViewHolder(root, isWhite);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ListRectangleVM item) {
        // The nested adapter lives as long as the holder, so a recycled holder receives the new
        // row's list here, and notifyDataSetChanged redraws it in full.
        holder.adapter.setItems(item.items);
        holder.adapter.notifyDataSetChanged();
        if (isWhite) {
            // The cast is guarded, so if the parent supplies other layout params the margins are
            // left untouched.
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Start and end margins are kept, the top is replaced, and the bottom is forced to
                // 0 on every bind.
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
        RectangleRecAdapter adapter;

        ViewHolder(View itemView, boolean isWhite) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.rv_recommend);
            // The decoration is added in the constructor rather than on bind, so each nested list
            // gets exactly one; adding one per bind would stack a further right gap on every
            // rebind.
            recyclerView.addItemDecoration(new HorizontalItemDecoration());
            adapter = new RectangleRecAdapter(isWhite);
            // The RecyclerView holds the BaseRecyclerAdapter, while items are pushed through the
            // typed adapter registered into it.
            BaseRecyclerAdapter recyclerAdapter = new BaseRecyclerAdapter();
            recyclerAdapter.setSeizeAdapters(adapter);
            recyclerView.setAdapter(recyclerAdapter);
        }
    }
}
