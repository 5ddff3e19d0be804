/*
 * Builds a vertical search result list. The constructor chain ends in setupRecyclerView, which
 * registers SearchItemAdapter as view type 0 in a MultiSeizeAdapter, wraps that in a
 * BaseRecyclerAdapter and sets it as the adapter. Callers fill the list through
 * getMultiSeizeAdapter and supply listeners with the two setters. A scroll listener calls
 * OnLoadMoreListener when a downward scroll nears the end, and uses loadingMore with
 * loadingMoreItemCount to send one request per item count.
 */
package com.dalsaria.remotecontroller.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.palaemon.layout.SpacedRecyclerView;
import com.dalsaria.remotecontroller.ui.base.listener.OnItemMoveListener;
import com.dalsaria.remotecontroller.ui.search.adapter.SearchItemAdapter;
import com.dalsaria.remotecontroller.ui.search.decoration.SearchItemSpacingDecoration;
import com.dalsaria.remotecontroller.ui.search.vm.DBSearchItemVM;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DBSearchRecyclerView extends SpacedRecyclerView {


    private SearchItemAdapter itemAdapter;
    MultiSeizeAdapter<DBSearchItemVM> multiSeizeAdapter;
    BaseRecyclerAdapter seizeAdapter;
    private LinearLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Set when a load-more request goes out; cleared once the item count differs from
     * loadingMoreItemCount, which is the count at the time of that request.
     */
    private boolean loadingMore = false;
    private int loadingMoreItemCount;


    /**
     * Called from the scroll listener at most once per item count, on a downward scroll near the
     * end.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * itemAdapter is built in the constructor and passes the listener to each holder it creates.
     */
    public void setOnItemViewHolderListener(OnItemMoveListener listener) {
        if (itemAdapter != null) {
            itemAdapter.setListener(listener);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public DBSearchRecyclerView(Context context) {
        this(context, null);
    }

    public DBSearchRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DBSearchRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRecyclerView(context);
    }

    private void setupRecyclerView(Context context) {
        multiSeizeAdapter = new MultiSeizeAdapter<>();
        // Each item's view type is its getCode value; DBSearchItemVM returns 0, which matches the
        // single type registered below.
        multiSeizeAdapter.setGetItemType(DBSearchRecyclerView::extractItemType);
        itemAdapter = new SearchItemAdapter(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(0, itemAdapter);

        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);

        addItemDecoration(new SearchItemSpacingDecoration());
        multiSeizeAdapter.attachToRecyclerView(this);
        seizeAdapter = new BaseRecyclerAdapter();
        seizeAdapter.setSeizeAdapters(multiSeizeAdapter);


        setAdapter(seizeAdapter);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Request more items once, when scrolling down close to the end of the list
                if (dy > 0) {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // This holds the adapter's total item count, not a visible position.
                    int lastVisibleItem = layoutManager.getItemCount();

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = lastVisibleItem;
                    // A changed count means the previous load delivered items, so requests are
                    // allowed again; if a load adds nothing, the count stays the same and no
                    // further request is made.
                    if (loadingMore && totalItemCount != loadingMoreItemCount) {
                        loadingMore = false;
                    }
                    // Loads when the visible window comes within two items of the end: with the
                    // first visible item at 15, 5 children and 22 items, 15+5+2=22 triggers a
                    // load, while 23 items would not.
                    if (!loadingMore && (firstVisibleItem + visibleItemCount  + 2) >= totalItemCount) {
                        if (loadMoreListener != null) {
                            // The flag is set before the callback, so later scrolls skip the
                            // request until the item count changes; without a listener the flag
                            // is left unset.
                            loadingMore = true;
                            loadingMoreItemCount = totalItemCount;
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });

    }

    private static Integer extractItemType(DBSearchItemVM input) {
        return input.getCode();
    }

    public MultiSeizeAdapter<DBSearchItemVM> getMultiSeizeAdapter() {
        return multiSeizeAdapter;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
