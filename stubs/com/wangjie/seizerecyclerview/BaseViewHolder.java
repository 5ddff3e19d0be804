// Stand-in for SeizeRecyclerView (not served): the holder of every section row; it binds itself.
package com.wangjie.seizerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    private SeizePosition seizePosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public SeizePosition getSeizePosition() {
        return seizePosition;
    }

    void setSeizePosition(SeizePosition seizePosition) {
        this.seizePosition = seizePosition;
    }

    public abstract void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition);

    public void onViewRecycled() {
    }
}
