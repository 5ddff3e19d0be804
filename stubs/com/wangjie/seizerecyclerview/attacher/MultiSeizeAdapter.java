// Stand-in for SeizeRecyclerView (not served): a section over one list of items whose rows take their
// holder from the ViewHolderOwner registered for the item's type.
package com.wangjie.seizerecyclerview.attacher;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wangjie.seizerecyclerview.BaseSeizeAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultiSeizeAdapter<T> extends BaseSeizeAdapter {

    public interface GetItemType<T> {
        int getItemType(T item);
    }

    private final SparseArray<ViewHolderOwner> owners = new SparseArray<>();
    private List<T> list = new ArrayList<>();
    private GetItemType<T> getItemType;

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
    public int getSourceItemCount() {
        return list.size();
    }

    @Override
    public int getItemType(int subPosition) {
        return getItemType == null ? 0 : getItemType.getItemType(list.get(subPosition));
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        ViewHolderOwner owner = owners.get(viewType);
        if (owner == null) {
            throw new IllegalStateException("no ViewHolderOwner for item type " + viewType);
        }
        return owner.createViewHolder(parent);
    }
}
