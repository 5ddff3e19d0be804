/*
 * Renders a RectangleItems entry as one section of a multi-type list. Each section holder owns a
 * nested RecyclerView whose only seize adapter is a RectangleRecAdapter. onCreateViewHolder
 * inflates the section layout and builds that nested list once. onBindViewHolder then replaces the
 * row adapter's items and sets the section's top margin. The largeMargin flag given at
 * construction applies to every section this binder creates.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.main.discovery.adapter.RectangleRecAdapter;
import com.dalsaria.remotecontroller.ui.main.discovery.decoration.ItemSpacingDecoration;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import me.drakeet.multitype.ItemViewBinder;

public class RectangleSectionAdapter extends ItemViewBinder {
    /**
     * True selects a 16 dp top gap and false a 32 dp one. The same value is passed to the section
     * holder, where it becomes the row adapter's darkBackground flag.
     */
    private boolean largeMargin = false;

    public RectangleSectionAdapter(boolean largeMargin) {
        this.largeMargin = largeMargin;
    }

    public RectangleSectionAdapter() {
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume this binder is registered only for RectangleItems; any other item type
        // throws ClassCastException here.
        bindSection((RectangleSectionViewHolder) holder, (RectangleItems) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected RectangleSectionViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        final View itemRoot = inflater.inflate(R.layout.item_list_rectangle_v_m, parent, false);
        RectangleSectionViewHolder sectionViewHolder = new RectangleSectionViewHolder(itemRoot, largeMargin);
        return sectionViewHolder;
    }

    protected void bindSection(RectangleSectionViewHolder holder, RectangleItems item) {
        // notifyDataSetChanged follows setItems so the nested list rebinds every row for the new
        // list, which a recycled section needs when it receives a different entry.
        holder.rowAdapter.setItems(item.items);
        holder.rowAdapter.notifyDataSetChanged();
        if(largeMargin){
            // The instanceof check is also false for null params, and in that case the margins are
            // left alone. Otherwise the start and end margins are kept, the bottom is forced to 0,
            // and setLayoutParams is called so the change triggers a new layout.
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                lp.setMargins(lp.getMarginStart(), holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_16), lp.getMarginEnd(), 0);
                holder.itemView.setLayoutParams(lp);
            }
        }else {
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                lp.setMargins(lp.getMarginStart(), holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_32), lp.getMarginEnd(),0);
                holder.itemView.setLayoutParams(lp);
            }

        }
    }

    static class RectangleSectionViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recommendList;
        RectangleRecAdapter rowAdapter;

        /**
         * The darkBackground parameter receives the binder's largeMargin value. The decoration and
         * adapter chain are built once per holder, not at bind time, so rebinding a recycled
         * section never stacks extra decorations.
         */
        RectangleSectionViewHolder(View itemView, boolean darkBackground) {
            super(itemView);

            recommendList = itemView.findViewById(R.id.rv_recommend);
            recommendList.addItemDecoration(new ItemSpacingDecoration());
            rowAdapter = new RectangleRecAdapter(darkBackground);
            // The row adapter is wrapped in a BaseRecyclerAdapter, and that wrapper is what the
            // nested RecyclerView uses.
            BaseRecyclerAdapter adapter = new BaseRecyclerAdapter();
            adapter.setSeizeAdapters(new SeizeAdapter[]{rowAdapter});
            recommendList.setAdapter(adapter);
        }
    }
}
