/*
 * Adapter over seize adapters that adds lazy binding: every lazy holder gets its instant bind at
 * once, but its lazy bind runs only when neither this list nor an enclosing vertical grid is
 * scrolling. With lazy loading on, bound holders are kept in a set, and a shared scroll listener
 * reruns the lazy bind for the whole set 150 ms after scrolling goes idle. An attach listener
 * hooks that same scroll listener onto a VerticalGridView enclosing a HorizontalGridView list.
 * setHasLazyLoad must be called before the adapter is attached, because the listeners are
 * registered only when the set exists.
 */
package com.dalsaria.remotecontroller.ui.base.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.palaemon.leanback.HorizontalGridView;
import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizeAdapter;
import com.wangjie.seizerecyclerview.lazy.BaseLazyViewHolder;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通用 WrapAdapter
 */

public class CommonRecyclerAdapter extends BaseRecyclerAdapter {
    public final static String TAG = CommonRecyclerAdapter.class.getSimpleName();

    private LazyRunnable lazyRunnable;
    private RecyclerView.OnScrollListener onScrollChangeListener;
    private View.OnAttachStateChangeListener onAttachStateChangeListener;
    /**
     * Lazy Bind ViewHolder
     */
    private Set<BaseLazyViewHolder> viewHolders;
    /**
     * The enclosing vertical grid while this list is attached inside one; otherwise null.
     */
    private RecyclerView parentRecyclerView;
    /**
     * The last state reported to the shared scroll listener; it starts at 0, which is
     * SCROLL_STATE_IDLE.
     */
    private int scrollState;


    public CommonRecyclerAdapter() {
        // Ids come from getItemId, which returns the position, so an item's id changes whenever
        // the item moves.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // Any error in a holder's bind is logged instead of crashing the list.
        try {
            if (holder instanceof BaseLazyViewHolder) {
                BaseLazyViewHolder baseLazyViewHolder = (BaseLazyViewHolder) holder;

                // The instant bind always runs first, even when lazy loading is off.
                baseLazyViewHolder.onInstantBindViewHolder(baseLazyViewHolder, baseLazyViewHolder.getSeizePosition());
                if (viewHolders != null) {
                    // A set keeps one entry per holder, so binding the same holder again does not
                    // duplicate it.
                    viewHolders.add(baseLazyViewHolder);
                    // While scrolling, the lazy bind is left to the delayed runnable that runs
                    // once scrolling goes idle.
                    if (!isScrolling()) {
                        baseLazyViewHolder.onLazyBindViewHolder();
                    }
                } else {
                    baseLazyViewHolder.onLazyBindViewHolder();
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "onBindViewHolder", e);
        }
    }

    /**
     * 设置是否支持 ViewHolder 懒加载绑定数据
     *
     * @param enableLazyLoad 是否支持懒加载
     */
    public void setHasLazyLoad(boolean enableLazyLoad) {
        // Replacing or clearing the set drops every holder tracked so far.
        if (enableLazyLoad) {
            viewHolders = new HashSet<>();
        } else {
            viewHolders = null;
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);


        if (holder instanceof BaseLazyViewHolder) {
            BaseLazyViewHolder baseLazyViewHolder = (BaseLazyViewHolder) holder;
            // The holder is taken out of the set so a pending lazy pass does not bind a recycled
            // view.
            baseLazyViewHolder.onUnbindView();

            if (viewHolders != null) {
                viewHolders.remove(baseLazyViewHolder);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (viewHolders != null) {

            RecyclerView.OnScrollListener listener = getOnScrollChangeListener();
            View.OnAttachStateChangeListener attachStateChangeListener = getOnAttachStateChangeListener();
            // Removing the same cached instances before adding them keeps a re-attach from
            // registering them twice.
            recyclerView.removeOnScrollListener(listener);
            recyclerView.addOnScrollListener(listener);
            recyclerView.removeOnAttachStateChangeListener(attachStateChangeListener);
            recyclerView.addOnAttachStateChangeListener(attachStateChangeListener);

        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Returns the nearest VerticalGridView ancestor only when the view is a HorizontalGridView: a
     * row grid inside a vertical grid gives that grid, and any other list gives null.
     */
    private RecyclerView getParentRecyclerView(View view) {
        if (!(view instanceof HorizontalGridView)) {
            return null;
        }
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p instanceof VerticalGridView) {
                return (RecyclerView) p;
            }
        }
        return null;
    }

    private boolean isScrolling() {
        // True when either this list's last reported state or the parent grid's current state is
        // not idle.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE || (parentRecyclerView != null && parentRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)) {
            return true;
        }
        return false;

    }

    /**
     * Wraps one seize adapter; lazy loading stays off until setHasLazyLoad(true) is called.
     */
    public static CommonRecyclerAdapter single(SeizeAdapter seizeAdapter) {
        CommonRecyclerAdapter commonRecyclerAdapter = new CommonRecyclerAdapter();
        commonRecyclerAdapter.setSeizeAdapters(seizeAdapter);
        return commonRecyclerAdapter;
    }


    public RecyclerView.OnScrollListener getOnScrollChangeListener() {
        if (onScrollChangeListener == null) {
            onScrollChangeListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // The same listener serves this list and the parent grid, so scrollState holds
                    // whichever reported last.
                    scrollState = newState;
                    if (!isScrolling()) {
                        // Cancelling before posting keeps one pending run: idle reports at 0 ms
                        // and 100 ms on the same list give a single pass at 250 ms.
                        recyclerView.removeCallbacks(lazyRunnable);
                        if (lazyRunnable == null) {
                            lazyRunnable = new LazyRunnable(viewHolders);
                        }
                        recyclerView.postDelayed(lazyRunnable, 150);
                    }
                }
            };

        }

        return onScrollChangeListener;
    }

    public View.OnAttachStateChangeListener getOnAttachStateChangeListener() {
        if (onAttachStateChangeListener == null) {
            onAttachStateChangeListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // v is the list this adapter is attached to; its parent grid's scrolling then
                    // also delays lazy binds.
                    parentRecyclerView = getParentRecyclerView(v);
                    if (parentRecyclerView != null) {
                        parentRecyclerView.removeOnScrollListener(onScrollChangeListener);
                        parentRecyclerView.addOnScrollListener(onScrollChangeListener);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Unhooks from the parent grid so a detached list stops reacting to its
                    // scrolling.
                    if (parentRecyclerView != null) {
                        parentRecyclerView.removeOnScrollListener(onScrollChangeListener);
                        parentRecyclerView = null;
                    }
                }
            };
        }

        return onAttachStateChangeListener;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class LazyRunnable implements Runnable {

        /**
         * A weak reference, so the runnable does not keep the holder set alive; once it is
         * collected, run does nothing.
         */
        private WeakReference<Set<BaseLazyViewHolder>> viewHolders;

        public LazyRunnable(Set<BaseLazyViewHolder> viewHolders) {
            this.viewHolders = new WeakReference<>(viewHolders);
        }

        @Override
        public void run() {
            Set<BaseLazyViewHolder> baseLazyViewHolders = viewHolders.get();
            if (baseLazyViewHolders != null) {
                // Every tracked holder is lazily bound again, including ones bound before, so
                // onLazyBindViewHolder may run several times for one holder.
                for (BaseLazyViewHolder holder : baseLazyViewHolders) {
                    holder.onLazyBindViewHolder();
                }
            }
        }
    }
}
