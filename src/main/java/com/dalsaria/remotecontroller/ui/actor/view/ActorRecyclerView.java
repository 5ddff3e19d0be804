/*
 * Sets up the actor detail list as a three-column grid fed by one multi-type adapter. Each ActorVM
 * reports a view type, and the adapter maps it to a factory: 2 for the heading, 3 for the
 * biography, 4 for a poster and 6 for load failure. A span lookup makes types 1, 2, 3 and 6 fill
 * the whole row, while every other type, such as posters, takes one column. Callers fill the list
 * through getMultiSeizeAdapter and pass a refresh listener in through
 * setOnLoadMoreOrRefreshListener.
 */
package com.dalsaria.remotecontroller.ui.actor.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalsaria.palaemon.layout.SpacedRecyclerView;
import com.dalsaria.remotecontroller.ui.actor.adapter.ActorBriefFactory;
import com.dalsaria.remotecontroller.ui.actor.adapter.ActorTitleFactory;
import com.dalsaria.remotecontroller.ui.actor.adapter.LoadFailedFactory;
import com.dalsaria.remotecontroller.ui.actor.adapter.MovieSpanFactory;
import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.listener.OnRefreshListener;
import com.dalsaria.remotecontroller.ui.main.hot.decoration.SpacingItemDecoration;

public class ActorRecyclerView extends SpacedRecyclerView {
    
    com.wangjie.seizerecyclerview.BaseRecyclerAdapter       seizeAdapter;
    /**
     * Owns the item list. All four factories and their holders read from this same instance, so
     * items must be added here for them to bind.
     */
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> multiAdapter;
    
    private ActorTitleFactory titleFactory;
    private ActorBriefFactory briefFactory;
    private MovieSpanFactory spanFactory;
    private LoadFailedFactory loadFailedFactory;
    
    /**
     * The load-failure factory is created in the constructor, so after construction this check
     * always passes. The listener reaches only holders created after this call.
     */
    public void setOnLoadMoreOrRefreshListener(OnRefreshListener onLoadMoreOrRefreshListener) {
        if(loadFailedFactory != null){
            loadFailedFactory.setListener(onLoadMoreOrRefreshListener);
        }
    }
    
    
    public ActorRecyclerView(Context context) {
        this(context, null);
    }
    
    public ActorRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ActorRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapters(context);
    }
    
    private void initAdapters(Context context) {
        multiAdapter = new com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<>();
        // The view type each ActorVM returns is the key matched against the numbers passed to
        // addSupportViewHolder below.
        multiAdapter.setGetItemType(ActorRecyclerView::getViewType);
        titleFactory = new ActorTitleFactory(context, multiAdapter);
        multiAdapter.addSupportViewHolder(2, titleFactory);
        briefFactory = new ActorBriefFactory(context, multiAdapter);
        multiAdapter.addSupportViewHolder(3, briefFactory);
        spanFactory = new MovieSpanFactory(context, multiAdapter);
        multiAdapter.addSupportViewHolder(4, spanFactory);
        loadFailedFactory = new LoadFailedFactory(context, multiAdapter);
        multiAdapter.addSupportViewHolder(6, loadFailedFactory);
        
        // Three columns: each type 4 cell takes span 1, so three posters fill a row, while
        // full-width types ask for all 3.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // The grid position indexes straight into multiAdapter's list, so this lookup
                // expects the outer adapter to show no rows before that list.
                int vmType = multiAdapter.getList().get(i).getViewType();
                // these types fill the whole row, all others take one of three columns
                switch (vmType) {
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                        return 3;
                    default:
                        return 1;
                }
            }
        });
        setLayoutManager(manager);
        
        addItemDecoration(new SpacingItemDecoration());
        // The multi-type adapter is attached to this view first. The outer adapter is then built
        // holding only that adapter and set on the view.
        multiAdapter.attachToRecyclerView(this);
        seizeAdapter = new com.wangjie.seizerecyclerview.BaseRecyclerAdapter();
        seizeAdapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{multiAdapter});
        setAdapter(seizeAdapter);
    }
    
    /**
     * Method reference target for setGetItemType; a null vm would throw a NullPointerException
     * here.
     */
    private static Integer getViewType(ActorVM vm) {
        return vm.getViewType();
    }
    
    
    /**
     * Callers use this to set or change the items; the grid and every holder read from the
     * returned instance.
     */
    public com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> getMultiSeizeAdapter() {
        return multiAdapter;
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
