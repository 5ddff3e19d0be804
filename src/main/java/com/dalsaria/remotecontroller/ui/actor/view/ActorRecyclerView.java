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

/**
 * Actor page list: a three-column grid that mixes title, brief, movie and load-failed cells, all
 * fed from one multiAdapter.
 */
public class ActorRecyclerView extends SpacedRecyclerView {
    
    com.wangjie.seizerecyclerview.a_2       seizeAdapter;
    com.wangjie.seizerecyclerview.b.c<ActorVM> multiAdapter;
    
    private ActorTitleFactory titleFactory;
    private ActorBriefFactory briefFactory;
    private MovieSpanFactory spanFactory;
    private LoadFailedFactory loadFailedFactory;
    
    /**
     * Only the load-failed cells use this listener. Holders created before the call keep the
     * listener they already had.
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
        multiAdapter = new com.wangjie.seizerecyclerview.b.c<>();
        // An item's view type is ActorVM.getViewType(). The numbers 2, 3, 4 and 6 paired with
        // factories below must match those values.
        multiAdapter.a(ActorRecyclerView::getViewType);
        titleFactory = new ActorTitleFactory(context, multiAdapter);
        multiAdapter.a(2, titleFactory);
        briefFactory = new ActorBriefFactory(context, multiAdapter);
        multiAdapter.a(3, briefFactory);
        spanFactory = new MovieSpanFactory(context, multiAdapter);
        multiAdapter.a(4, spanFactory);
        loadFailedFactory = new LoadFailedFactory(context, multiAdapter);
        multiAdapter.a(6,loadFailedFactory);
        
        // Three columns: full-width types span all 3, and every other type takes 1. That puts
        // three movie posters on each row.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int vmType = multiAdapter.a().get(i).getViewType();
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
        
        // Spacing comes from SpacingItemDecoration in the hot package, not from the
        // SpaceItemDecoration in this package.
        addItemDecoration(new SpacingItemDecoration());
        multiAdapter.a(this);
        seizeAdapter = new com.wangjie.seizerecyclerview.a_2();
        seizeAdapter.a(new com.wangjie.seizerecyclerview.e[]{multiAdapter});
        setAdapter(seizeAdapter);
    }
    
    /**
     * Boxed to Integer. A null view model throws here.
     */
    private static Integer getViewType(ActorVM vm) {
        return vm.getViewType();
    }
    
    
    public com.wangjie.seizerecyclerview.b.c<ActorVM> getMultiSeizeAdapter() {
        return multiAdapter;
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
