// Stand-in for SeizeRecyclerView (com.wangjie.seizerecyclerview, not served by any registry): written from
// this program's callers. A SeizeAdapter is one section of a BaseRecyclerAdapter; the parent adapter
// concatenates its sections and hands each holder the SeizePosition of its row.
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

public interface SeizeAdapter {

    void setParentAdapter(BaseRecyclerAdapter parentAdapter);

    /** Rows this section shows. */
    int getItemCount();

    /** View type of the row at subPosition, local to this section. */
    int getItemType(int subPosition);

    BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition);
}
