// Stand-in for SeizeRecyclerView (not served): a section over one list of items whose rows take their
// holder from the ViewHolderOwner registered for the item's type.
package com.wangjie.seizerecyclerview.attacher;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizeAdapter;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.ArrayList;
import java.util.List;

public class MultiSeizeAdapter<T> implements SeizeAdapter {

    public interface GetItemType<T> {
        int getItemType(T item);
    }

    private final SparseArray<ViewHolderOwner> owners = new SparseArray<>();
    private List<T> list = new ArrayList<>();
    private GetItemType<T> getItemType;
    private BaseRecyclerAdapter parentAdapter;

    public void setGetItemType(GetItemType<T> getItemType) {
        this.getItemType = getItemType;
    }

    public void addSupportViewHolder(int itemType, ViewHolderOwner owner) {
        owners.put(itemType, owner);
    }

    /** Owners hear when the list view enters and leaves the window. */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnAttachStateChangeListener(new android.view.View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(android.view.View v) {
                for (int i = 0; i < owners.size(); i++) {
                    owners.valueAt(i).onParentViewAttachedToWindow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(android.view.View v) {
                for (int i = 0; i < owners.size(); i++) {
                    owners.valueAt(i).onParentViewDetachedFromWindow();
                }
            }
        });
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public T getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public void setParentAdapter(BaseRecyclerAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemType(int subPosition) {
        return getItemType == null ? 0 : getItemType.getItemType(list.get(subPosition));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderOwner owner = owners.get(viewType);
        if (owner == null) {
            throw new IllegalStateException("no ViewHolderOwner for item type " + viewType);
        }
        return owner.createViewHolder(parent);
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

    public void notifyItemChanged(int position) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemChanged(parentAdapter.getPosition(this, position));
        }
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemRangeChanged(parentAdapter.getPosition(this, positionStart), itemCount);
        }
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemRangeInserted(parentAdapter.getPosition(this, positionStart), itemCount);
        }
    }
}
