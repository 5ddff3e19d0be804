// Stand-in for SeizeRecyclerView (not served): a RecyclerView adapter that shows its sections
// (SeizeAdapters) one after another, creates each row's holder through the section that owns the row
// and binds it with the row's SeizePosition.
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private SeizeAdapter[] seizeAdapters = new SeizeAdapter[0];
    /** Global view type n stands for section typeOwners[n] with local type localTypes[n]. */
    private final List<SeizeAdapter> typeOwners = new ArrayList<>();
    private final List<Integer> localTypes = new ArrayList<>();

    public void setSeizeAdapters(SeizeAdapter... seizeAdapters) {
        this.seizeAdapters = seizeAdapters == null ? new SeizeAdapter[0] : seizeAdapters;
        for (SeizeAdapter seizeAdapter : this.seizeAdapters) {
            seizeAdapter.setParentAdapter(this);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SeizeAdapter seizeAdapter : seizeAdapters) {
            count += seizeAdapter.getItemCount();
        }
        return count;
    }

    /** Where the row at an adapter position lies, or null past the end. */
    public SeizePosition getSeizePosition(int position) {
        int start = 0;
        for (int i = 0; i < seizeAdapters.length; i++) {
            int count = seizeAdapters[i].getItemCount();
            if (position < start + count) {
                int sub = position - start;
                return new SeizePosition(i, position, sub, sub);
            }
            start += count;
        }
        return null;
    }

    /** Adapter position of a row of one section. */
    public int getPosition(SeizeAdapter seizeAdapter, int subPosition) {
        int start = 0;
        for (SeizeAdapter each : seizeAdapters) {
            if (each == seizeAdapter) {
                return start + subPosition;
            }
            start += each.getItemCount();
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        SeizePosition seizePosition = getSeizePosition(position);
        SeizeAdapter owner = seizeAdapters[seizePosition.getSeizeAdapterIndex()];
        int localType = owner.getItemType(seizePosition.getSubPosition());
        for (int i = 0; i < typeOwners.size(); i++) {
            if (typeOwners.get(i) == owner && localTypes.get(i) == localType) {
                return i;
            }
        }
        typeOwners.add(owner);
        localTypes.add(localType);
        return typeOwners.size() - 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return typeOwners.get(viewType).onCreateViewHolder(parent, localTypes.get(viewType));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        SeizePosition seizePosition = getSeizePosition(position);
        holder.setSeizePosition(seizePosition);
        seizeAdapters[seizePosition.getSeizeAdapterIndex()].onBindViewHolder(holder, seizePosition);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        holder.onViewRecycled();
    }
}
