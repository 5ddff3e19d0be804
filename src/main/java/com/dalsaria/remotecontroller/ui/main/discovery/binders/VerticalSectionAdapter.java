/*
 * Renders a VerticalItems entry as a section that holds a nested RecyclerView of
 * vertical-rectangle rows. Creating a holder inflates the shared section layout and wires a
 * VerticalRectangleAdapter into the nested list once. Each bind replaces that adapter's items,
 * refreshes them, and applies a top margin chosen by the largeMargin flag, which is fixed per
 * binder.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.main.discovery.adapter.VerticalRectangleAdapter;
import com.dalsaria.remotecontroller.ui.main.discovery.decoration.ItemSpacingDecoration;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import me.drakeet.multitype.ItemViewBinder;

public class VerticalSectionAdapter extends ItemViewBinder {
    /**
     * True gives a 16 dp top gap and false a 32 dp one. Each section holder also receives this
     * value and uses it as the row adapter's darkBackground flag.
     */
    private boolean largeMargin = false;

    public VerticalSectionAdapter() {
        this.largeMargin = false;
    }

    public VerticalSectionAdapter(boolean largeMargin) {
        this.largeMargin = largeMargin;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // This binder expects only VerticalItems entries; any other class fails these casts with
        // ClassCastException.
        bindSection((VerticalSectionViewHolder) holder, (VerticalItems) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected VerticalSectionViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        final View itemRoot = inflater.inflate(R.layout.item_list_rectangle_v_m, parent, false);
        VerticalSectionViewHolder sectionViewHolder = new VerticalSectionViewHolder(itemRoot, largeMargin);
        return sectionViewHolder;

    }

    protected void bindSection(VerticalSectionViewHolder holder, VerticalItems item) {
        // The items are replaced and then notifyDataSetChanged is called, so a section reused for
        // a different entry rebinds every nested row.
        holder.rowAdapter.setItems(item.items);
        holder.rowAdapter.notifyDataSetChanged();
        if(largeMargin){
            // The instanceof check skips null or foreign LayoutParams. For RecyclerView params
            // only the top margin changes, the bottom is set to 0 and the start and end are kept;
            // setLayoutParams then applies the change with a new layout pass.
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

    static class VerticalSectionViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recommendList;
        VerticalRectangleAdapter rowAdapter;

        /**
         * The darkBackground parameter receives largeMargin from createViewHolder. The decoration
         * is added here, once per holder, so rebinding the same section never adds a second one.
         */
        VerticalSectionViewHolder(View itemView, boolean darkBackground) {
            super(itemView);

            recommendList = itemView.findViewById(R.id.rv_recommend);
            recommendList.addItemDecoration(new ItemSpacingDecoration());
            rowAdapter = new VerticalRectangleAdapter(darkBackground);
            // The row adapter reaches the nested list only through this BaseRecyclerAdapter, as
            // its single seize adapter.
            BaseRecyclerAdapter adapter = new BaseRecyclerAdapter();
            adapter.setSeizeAdapters(new SeizeAdapter[]{rowAdapter});
            recommendList.setAdapter(adapter);
        }
    }
}
