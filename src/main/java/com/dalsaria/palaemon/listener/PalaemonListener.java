/*
 * Callbacks for a RecyclerView's scroll lifecycle (start, per-scroll deltas, change and end), for
 * an item gaining focus with its position and a direction value, and for a focus reset.
 */
package com.dalsaria.palaemon.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.palaemon.leanback.LeanbackItemView;

public interface PalaemonListener {
    void onScrollStart(RecyclerView recyclerView);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onScrollChanged(RecyclerView recyclerView, int dx, int dy);

    void onScrollEnd(RecyclerView recyclerView);

    void onItemFocused(LeanbackItemView leanbackItemView, int position, int direction);

    void onFocusReset();
}
