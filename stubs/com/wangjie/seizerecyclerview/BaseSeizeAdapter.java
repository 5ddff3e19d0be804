// Stand-in for SeizeRecyclerView (not served): a section with one data list and one or more holder types.
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

public abstract class BaseSeizeAdapter implements SeizeAdapter {
    private BaseRecyclerAdapter parentAdapter;

    /** Items in this section's data list. */
    public abstract int getSourceItemCount();

    public abstract BaseViewHolder createViewHolder(ViewGroup parent, int viewType);

    @Override
    public void setParentAdapter(BaseRecyclerAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    @Override
    public int getItemCount() {
        return getSourceItemCount();
    }

    @Override
    public int getItemType(int subPosition) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        holder.onBindViewHolder(holder, seizePosition);
    }

    public void notifyDataSetChanged() {
        if (parentAdapter != null) {
            parentAdapter.notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int subSourcePosition) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemChanged(parentAdapter.getPosition(this, subSourcePosition));
        }
    }

    public void notifyItemRangeChanged(int subSourcePosition, int itemCount) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemRangeChanged(parentAdapter.getPosition(this, subSourcePosition), itemCount);
        }
    }

    public void notifyItemRangeInserted(int subSourcePosition, int itemCount) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemRangeInserted(parentAdapter.getPosition(this, subSourcePosition), itemCount);
        }
    }

    public void notifyItemRemoved(int subSourcePosition) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemRemoved(parentAdapter.getPosition(this, subSourcePosition));
        }
    }
}
