/*
 * Renders a SquareItems entry as one section of a multi-type list. The section uses the same
 * layout as the rectangle sections, with a nested RecyclerView fed by a single SquareRecAdapter.
 * Holder creation builds the nested list and its adapter chain once. Each bind swaps in the new
 * item list, refreshes it, and sets the section's top margin from the largeMargin flag shared by
 * every section of this binder.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.main.discovery.adapter.SquareRecAdapter;
import com.dalsaria.remotecontroller.ui.main.discovery.decoration.ItemSpacingDecoration;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import me.drakeet.multitype.ItemViewBinder;

public class SquareSectionAdapter extends ItemViewBinder {
    private static final String logTag = SquareSectionAdapter.class.getSimpleName();
    /**
     * When true the section gets a 16 dp top gap, and when false a 32 dp one. The flag is also
     * handed to each section holder, which passes it on as the square row adapter's darkBackground
     * flag.
     */
    private boolean largeMargin = false;

    public SquareSectionAdapter(boolean largeMargin) {
        this.largeMargin = largeMargin;
    }

    public SquareSectionAdapter() {
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // This assumes the binder is registered only for SquareItems; an entry of another class
        // throws ClassCastException in these casts.
        bindSection((SquareSectionViewHolder) holder, (SquareItems) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected SquareSectionViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        final View itemRoot = inflater.inflate(R.layout.item_list_rectangle_v_m, parent, false);
        SquareSectionViewHolder sectionViewHolder = new SquareSectionViewHolder(itemRoot,largeMargin);
        return sectionViewHolder;
    }

    protected void bindSection(SquareSectionViewHolder holder, SquareItems item) {
        // Calling notifyDataSetChanged after setItems makes the nested list rebind all its rows,
        // so a recycled section shows the new entry's items.
        holder.rowAdapter.setItems(item.items);
        holder.rowAdapter.notifyDataSetChanged();
        if(largeMargin){
            // A null or non-RecyclerView LayoutParams fails the instanceof check and leaves the
            // margins as they are. Otherwise the start and end margins are kept, the top is set,
            // the bottom becomes 0, and setLayoutParams requests a new layout.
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

    static class SquareSectionViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recommendList;
        SquareRecAdapter rowAdapter;

        /**
         * The darkBackground argument carries the binder's largeMargin value. Setting up the
         * spacing decoration here, once per holder, keeps rebinds from adding more decorations to
         * the same nested list.
         */
        SquareSectionViewHolder(View itemView,boolean darkBackground) {
            super(itemView);

            recommendList = itemView.findViewById(R.id.rv_recommend);
            recommendList.addItemDecoration(new ItemSpacingDecoration());
            rowAdapter = new SquareRecAdapter(darkBackground);
            // The nested RecyclerView is given a BaseRecyclerAdapter whose only seize adapter is
            // the square row adapter.
            BaseRecyclerAdapter adapter = new BaseRecyclerAdapter();
            adapter.setSeizeAdapters(new SeizeAdapter[]{rowAdapter});
            recommendList.setAdapter(adapter);
        }
    }
}
