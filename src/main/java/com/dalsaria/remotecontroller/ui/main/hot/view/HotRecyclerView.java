/*
 * Lays out the hot page as a six-span grid whose rows come from a single multi-type adapter, where
 * each item's view type picks both its holder owner and its width. Scrolling down near the end
 * calls the load-more listener once, then blocks further calls until setLoading(false), so the
 * caller must reset the flag after each load. The remaining public methods forward the fragment
 * manager, item listener and auto-scroll control to the owners created in initData, which every
 * constructor runs.
 */
package com.dalsaria.remotecontroller.ui.main.hot.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnItemViewHolderListener;
import com.dalsaria.remotecontroller.ui.main.hot.adapter.HotCommon3HolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.adapter.HotCommonHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.adapter.HotNoneHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.adapter.HotTitleHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.adapter.HotViewPagerHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.adapter.HotVipHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.itemdecoration.GridItemDecoration;
import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class HotRecyclerView extends DBVerticalRecyclerView {

    private HotViewPagerHolderOwner hotViewPagerHolderOwner;
    private HotCommon3HolderOwner hotCommon3HolderOwner;
    private HotCommonHolderOwner hotCommonHolderOwner;
    private HotTitleHolderOwner hotTitleHolderOwner;
    private HotNoneHolderOwner hotNoneHolderOwner;
    private HotVipHolderOwner hotVipHolderOwner;

    MultiSeizeAdapter<HotItemVM> seizeAdapter;
    public OnItemViewHolderListener onItemViewHolderListener;

    private OnLoadMoreListener loadMoreListener;
    BaseRecyclerAdapter baseAdapter;


    private boolean loading = false;

    public HotRecyclerView(Context context) {
        this(context, null);
    }

    public HotRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        seizeAdapter = new MultiSeizeAdapter<>();
        // The numbers passed to addSupportViewHolder below are the values getViewType returns, and
        // getSpanSize uses the same numbers to size each row.
        seizeAdapter.setGetItemType(item -> item.getViewType());

        hotViewPagerHolderOwner = new HotViewPagerHolderOwner(context, seizeAdapter);
        seizeAdapter.addSupportViewHolder(0, hotViewPagerHolderOwner);

        hotTitleHolderOwner = new HotTitleHolderOwner(context, seizeAdapter);
        seizeAdapter.addSupportViewHolder(4, hotTitleHolderOwner);

        hotCommonHolderOwner = new HotCommonHolderOwner(context, seizeAdapter);
        seizeAdapter.addSupportViewHolder(3, hotCommonHolderOwner);

        hotCommon3HolderOwner = new HotCommon3HolderOwner(context, seizeAdapter);
        seizeAdapter.addSupportViewHolder(2, hotCommon3HolderOwner);

        hotNoneHolderOwner = new HotNoneHolderOwner(context, seizeAdapter);
        seizeAdapter.addSupportViewHolder(5, hotNoneHolderOwner);


        hotVipHolderOwner = new HotVipHolderOwner(context, seizeAdapter);
        seizeAdapter.addSupportViewHolder(1, hotVipHolderOwner);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter position indexes the item list directly because baseAdapter holds
                // only this one seize adapter. Types 0, 1, 4 and 5 fill all 6 spans, type 2 takes
                // 3 so two fit per row, type 3 takes 2 so three fit, and any other type takes 3.
                int viewType=seizeAdapter.getList().get(position).getViewType();

                if(viewType==0){//轮播图
                    return 6;
                }else if(viewType==1){//会员
                    return 6;
                }else if(viewType==5){//猜你喜欢
                    return 6;
                }else if(viewType==4){//电影 节目 标题
                    return 6;
                }else if(viewType==2){//推荐热门
                    return 3;
                }else if(viewType==3){//推荐热门
                    return 2;
                }else {
                   return 3;
                }
            }
        });

        setLayoutManager(gridLayoutManager);
        addItemDecoration(new GridItemDecoration());
        seizeAdapter.attachToRecyclerView(this);

        baseAdapter = new BaseRecyclerAdapter();
        baseAdapter.setSeizeAdapters(seizeAdapter);
        setAdapter(baseAdapter);


        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked for loading more.
                if (dy > 0) {
                    int visibleItemCount = gridLayoutManager.getChildCount();//可见数量
                    int pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();//已滑走的数量
                    int totalItemCount = gridLayoutManager.getItemCount();//总数量

                    // Fires when the visible items come within six positions of the end: 8 visible
                    // from first position 40 with 54 items gives 8+40+6=54, which is at least 54,
                    // so it loads.
                    if (!loading && ((visibleItemCount + pastVisiblesItems) + 6) >= totalItemCount) {//每一排是6个
                        if (loadMoreListener != null) {
                            // The flag is set only when a listener exists and stays set until
                            // setLoading(false), so scroll events during a load do not call
                            // onLoadMore again.
                            loading = true;
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    public MultiSeizeAdapter<HotItemVM> getMultiSeizeAdapter() {
        return seizeAdapter;
    }


    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Callers pass false once a load finishes; until then onScrolled never starts another load.
     */
    public void setLoading(boolean loading){
        this.loading=loading;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        if (hotViewPagerHolderOwner != null) {
            hotViewPagerHolderOwner.setFragmentManager(fragmentManager);
        }
    }

    /**
     * Of the owners, only hotNoneHolderOwner receives the listener; the public field keeps it as
     * well.
     */
    public void setOnItemViewHolderListener(OnItemViewHolderListener onItemViewHolderListener) {
        this.onItemViewHolderListener = onItemViewHolderListener;
        if (hotNoneHolderOwner != null) {
            hotNoneHolderOwner.setOnItemViewHolderListener(onItemViewHolderListener);
        }
    }

    /**
     * Auto-scroll is driven by the banner owner; this method and stopAutoScroll only forward the
     * call.
     */
    public void startAutoScroll(String position) {
        if (hotViewPagerHolderOwner != null) {
            hotViewPagerHolderOwner.startAutoScroll(position);
        }
    }

    public void stopAutoScroll() {
        if (hotViewPagerHolderOwner != null) {
            hotViewPagerHolderOwner.stopAutoScroll();
        }
    }
}
