package com.wangjie.seizerecyclerview.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public abstract class DiffFilter<T> extends DiffUtil.Callback {

    public List<T> listOld;
    public List<T> listNew;

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil sees zero items.
        return null == listOld ? 0 : listOld.size();
    }

    @Override
    public int getNewListSize() {
        return null == listNew ? 0 : listNew.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Any old item matches any new item, so differences show up only through areContentsSame.
        return true;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks only for positions below the reported sizes, so neither list is null here.
        T oldData = listOld.get(oldItemPosition);
        T newData = listNew.get(newItemPosition);
        return areContentsSame(oldData, newData);
    }

    /**
     * DiffUtil通过该方法可以不用默认比较，直接过滤出同一个Data
     *
     * @param oldData the old data
     * @param newData the new data
     * @return true if the contents of the items are the same or false if they are different.
     */
    public abstract boolean areContentsSame(T oldData, T newData);
}
