/*
 * Shows search results as a vertical list of sections, each one a SearchListModel whose item type
 * picks a row layout: a title, a horizontal movie, album or app row, a strip of filter or actor
 * tabs, or an empty placeholder. The adapter's convert switches on that type. Each init method
 * turns item.getItems() into a typed list with a Gson round trip and fills the row's nested list
 * or TabLayout. Clicks from nested lists and tabs all go to the single OnItemClickListener set on
 * this view, which is read at click time. When a scroll stops, a listener works out which position
 * the list has settled on and stores it in scrollTo.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorItemModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorVideoModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AppModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.BaseModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MovieDetailTitleModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SearchListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SearchMenuModel;
import com.dalsaria.remotecontroller.ui.widget.TabLayout;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SameSearchRecyclerView extends RecyclerView {
    
    /**
     * Starting data handed to the adapter in initData, so the view begins with no rows.
     */
    private List<SearchListModel> menuModelList = new ArrayList<>();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private LinearLayoutManager linearLayoutManager;
    private OnItemClickListener onItemClickListener;
    /**
     * Position the list last settled on, written by the idle scroll callback from
     * onScrollToPosition.
     */
    private int scrollTo                 = 0;
    private Context mContext;
    /**
     * Aligns a smooth-scroll target with the start edge instead of the nearest edge. It is created
     * once, with the view's context.
     */
    private TopSmoothScroller mTopScroller;
    
    public SameSearchRecyclerView(Context context) {
        this(context, null);
    }
    
    public SameSearchRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SameSearchRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initData runs for every constructor, since the one- and two-argument forms chain to this
        // one.
        initData(context);
    }
    
    private void initData(Context context) {
        this.mContext = context;
        linearLayoutManager = new LinearLayoutManager(context);
        // Kept in a field because the scroll listener asks it for the first visible positions.
        setLayoutManager(linearLayoutManager);
        mTopScroller = new TopSmoothScroller(mContext);
        
        this.addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
    
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Runs only once the scroll has stopped. If the top row is cut off, the first
                // visible and first completely visible positions differ, and onScrollToPosition
                // decides whether that row or the next one counts as settled; the check also runs
                // when row 0 is fully shown. Example: row 3 partly shown and row 4 fully shown
                // gives 3 versus 4, so the half-visible rule is applied to row 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int findFirstVisibleItemPosition      = linearLayoutManager.findFirstVisibleItemPosition();
                    int findFirstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    
                    if (findFirstCompletelyVisibleItemPosition != findFirstVisibleItemPosition || findFirstCompletelyVisibleItemPosition == 0){
                        scrollTo = onScrollToPosition(findFirstVisibleItemPosition);
                    }
                }
            }
        
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
    
    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }
    
    
    /**
     * Returns the fraction of the view's height that is on screen, from 0 to 1.
     * getLocalVisibleRect fills in the visible part in the view's own coordinates and returns
     * false when none of it shows, which gives 0. Example: a 200px row with pixels 120 to 200
     * visible gives 80 / 200 = 0.4. A null view also gives 0.
     */
    public float getViewVisiblePercent(View view) {
        if (view == null) {
            return 0f;
        }
        
        float viewHeight = view.getHeight();
        Rect visibleRect = new Rect();
        if (view.getLocalVisibleRect(visibleRect)) { // 确保可视区域非空
            float visibleHeight = visibleRect.bottom - visibleRect.top;
            return visibleHeight / viewHeight;
        }
        return 0f;
    }
    
    /**
     * Picks the row the list counts as settled: the given row if at least half of it shows,
     * otherwise the row after it. Example: row 3 at 0.4 visible returns 4, and at 0.5 it returns
     * 3. A position with no laid-out view gives a null view, so 0%, so position + 1.
     */
    public int onScrollToPosition(int position) {
        float percent = getViewVisiblePercent(linearLayoutManager.findViewByPosition(position));
        if (percent >= 0.5) {
            return position;
        } else {
            return position + 1;
        }
    }
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    /**
     * Receives clicks from the nested movie, album and app rows and from the filter and actor
     * tabs, passing the clicked model as a BaseModel.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseModel baseModel);
    }
    
    /**
     * Multi-type adapter for the sections. A SearchListModel's item type must be one of the types
     * registered in the constructor to get a layout.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {
        
        /**
         * Index of the filter tab marked selected in the filter row bound most recently. It is
         * shared by every filter row this adapter binds. The tab listener compares against it so
         * that the programmatic select on layout is not reported as a click.
         */
        private int selectTabPosition;
        
        public MultipleItemQuickAdapter(List<SearchListModel> data) {
            super(data);
            // Types -1 and 81 share the tab layout, and both init methods look up the same
            // TabLayout id in it.
            addItemType(100, R.layout.item_line_title_100);
            addItemType(1, R.layout.item_search_recycler_movie);
            addItemType(72, R.layout.item_search_recycler_app);
            addItemType(-1, R.layout.item_search_tab);
            addItemType(81, R.layout.item_search_tab);
            addItemType(82, R.layout.item_data_empty);
            addItemType(2, R.layout.item_search_recycler_album);
        }
        
        /**
         * Uses the same type switch as the public convert, but takes the typed model directly.
         */
        private void convert(BaseViewHolder helper, SearchListModel item) {
            try {
                switch (item.getItemType()) {
                    case 100:
                        initTitle(helper, item);
                        break;
                    case 1:      // 普通影片列表
                        initMovieRecycler(helper, item);
                        break;
                    case 2:      // 选集
                        initAlbum(helper, item);
                        break;
                    case 72:
                        initAppRecycler(helper, item);
                        break;
                    case 81:
                        initTypeTabPerson(helper, item);
                        break;
                    case 82:
                        initEmpty(helper, item);
                        break;
                    case -1:      // 筛选
                        initTypeTabFilter(helper, item);
                        break;
                }
            } catch (Exception e) {
                // A failure in one row, such as an empty list in initTitle, is printed. The row is
                // left as far as its init method got.
                e.printStackTrace();
            }
        }
        
        
        
        private void initAlbum(BaseViewHolder helper, SearchListModel item) {
            // Serializes item.getItems() to JSON and parses it back with a TypeToken to get a
            // typed list. Every init method uses this pattern with its own model type.
            List<ActorVideoModel> list = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems()), new TypeToken<List<ActorVideoModel>>(){}.getType());
            
            SameSearchAlbumRecyclerView rc = helper.getView(R.id.fragment_same_controller_right);
            // The listener is set on every bind and reads onItemClickListener at click time, so a
            // listener set on this view after binding still gets the clicks.
            rc.setOnItemClickListener(baseModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(baseModel);
                }
            });
            // The nested view is recycled along with the row. Its old items are cleared before the
            // new ones are added, then the whole nested list is redrawn.
            rc.getMultipleItemQuickAdapter().getData().clear();
            rc.getMultipleItemQuickAdapter().getData().addAll(list);
            rc.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }
        
        private void initAppRecycler(BaseViewHolder helper, SearchListModel item) {
            List<AppModel> list = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems()), new TypeToken<List<AppModel>>(){}.getType());
            
            // Same steps as initAlbum, with AppModel items in an app row.
            SameSearchAppLineRecyclerView rc = helper.getView(R.id.fragment_same_controller_right);
            rc.setOnItemClickListener(baseModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(baseModel);
                }
            });
            rc.getMultipleItemQuickAdapter().getData().clear();
            rc.getMultipleItemQuickAdapter().getData().addAll(list);
            rc.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }
        
        private void initEmpty(BaseViewHolder helper, SearchListModel item) {
            // Changes the existing params object in place so the empty row sizes to its content.
            ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        
        private void initMovieRecycler(BaseViewHolder helper, SearchListModel item) {
            List<ActorVideoModel> list = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems()), new TypeToken<List<ActorVideoModel>>(){}.getType());
            
            // Same steps as initAlbum, with ActorVideoModel items in a movie row.
            SameSearchMovieLineRecyclerView rc = helper.getView(R.id.fragment_same_controller_right);
            rc.setOnItemClickListener(baseModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(baseModel);
                }
            });
            rc.getMultipleItemQuickAdapter().getData().clear();
            rc.getMultipleItemQuickAdapter().getData().addAll(list);
            rc.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }
        
        private void initTitle(BaseViewHolder helper, SearchListModel item) {
            List<MovieDetailTitleModel> list = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems()), new TypeToken<List<MovieDetailTitleModel>>(){}.getType());
            
            TextView titleTv = helper.getView(R.id.item_same_movie_right_100_tv);
            // Shows only the first model's title. An empty list throws here, and convert catches
            // it.
            titleTv.setText(list.get(0).getTitle());
        }
        
        private void initTypeTabFilter(BaseViewHolder helper, SearchListModel item) {
            List<SearchMenuModel> menuModels = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems()), new TypeToken<List<SearchMenuModel>>(){}.getType());
            final TabLayout tabLayout = helper.getView(R.id.item_type_202_tabLayout);
            
            // Tabs are rebuilt from scratch on each bind and selectTabPosition is reset, so a
            // recycled row keeps no tabs from an earlier item.
            tabLayout.removeAllTabs();
            selectTabPosition = 0;
            for (int i = 0; i < menuModels.size(); i++) {
                SearchMenuModel menuModel = menuModels.get(i);
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(R.layout.layout_item_tab_divider);
                TextView customTitle = tab.getCustomView().findViewById(R.id.tab_content);
                customTitle.setPadding(ResUtil.dip2px(10), 0, ResUtil.dip2px(10), 0);
                // Caps counts above 999: a count of 1200 shows as name(999+), and a count of 42
                // shows as name(42).
                customTitle.setText(menuModel.getName() + "(" + (menuModel.getNum() > 999 ? "999+" : menuModel.getNum()) + ")");
                // Tabs are added unselected, so building the strip fires no selection events. The
                // selected look comes from the model's selected flag through the colour and
                // background set below.
                tabLayout.addTab(tab, false);
                customTitle.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), menuModel.getSelected() == 1 ? R.color.color_FFFFFF : R.color.a54_black));
                tab.getCustomView().findViewById(R.id.tab_content_bg).setVisibility(menuModel.getSelected() == 1 ? VISIBLE : INVISIBLE);
                // If several models are marked selected, the last one wins.
                if (menuModel.getSelected() == 1) {
                    selectTabPosition = i;
                }
            }
            
            // 处理Tab选中位置
            tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Waits for layout so setScrollPosition has tab widths to work with. The tab
                    // is selected only when the index lies strictly between the first and last
                    // tab. The listener is removed after its first pass.
                    int tabCount = menuModels.size();
                    if (tabCount > 0) {
                        TabLayout.Tab selectTab = tabLayout.getTabAt(selectTabPosition);
                        if (selectTab != null) {
                            if (selectTabPosition > 0 && selectTabPosition < (tabCount - 1)) {
                                selectTab.select();
                                tabLayout.setScrollPosition(selectTabPosition, 0, true);
                            }
                        }
                    }
                    tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            // Bound after the tabs are built. The select() in the layout listener runs later and
            // lands in this listener, where the equality check drops it.
            bindTabSelectedListener(tabLayout, new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tabLayout.getSelectedTabPosition();
                    // Selecting the tab already marked selected is ignored. This also drops the
                    // programmatic select() made on layout.
                    if (selectTabPosition == position) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        // position indexes menuModels directly because the tabs were added in list
                        // order.
                        onItemClickListener.onItemClick(menuModels.get(position));
                    }
                }
                
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
                
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
        
        private void initTypeTabPerson(BaseViewHolder helper, SearchListModel item) {
            List<ActorItemModel> actorItems = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems()), new TypeToken<List<ActorItemModel>>(){}.getType());
            
            final TabLayout tabLayout = helper.getView(R.id.item_type_202_tabLayout);
            
            tabLayout.removeAllTabs();
            // Here the listener is bound before the tabs are added. Adding them unselected still
            // fires no events.
            bindTabSelectedListener(tabLayout, new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tabLayout.getSelectedTabPosition();
                    
                    if (onItemClickListener != null) {
                        // Forwards the actor at the tapped tab's index. Tapping the selected tab
                        // again goes to onTabReselected, which does nothing, so an actor is
                        // reported once until another tab is picked.
                        onItemClickListener.onItemClick(actorItems.get(position));
                    }
                }
                
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
                
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            for (ActorItemModel actorItem : actorItems) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(R.layout.layout_item_tab_divider);
                TextView customTitle = tab.getCustomView().findViewById(R.id.tab_content);
                customTitle.setText(actorItem.getName());
                // Actor tabs hide the indicator and always show the white rounded background,
                // while filter tabs show the background only when selected.
                tab.getCustomView().findViewById(R.id.tab_indicator).setVisibility(INVISIBLE);
                View bgView = tab.getCustomView().findViewById(R.id.tab_content_bg);
                bgView.setBackgroundResource(R.drawable.drawable_bg_white_corner);
                bgView.setVisibility(VISIBLE);
                tabLayout.addTab(tab, false);
            }
            
        }
    
        /**
         * Adds one dispatcher per TabLayout the first time, while the tag is still null. On each
         * event, the dispatcher reads the listener stored in the view's tag under this id and
         * forwards the event to it. Later binds of a recycled TabLayout only replace the tag, so
         * events reach the listener from the latest bind. The null check must run before setTag,
         * or the dispatcher would never be added.
         */
        private void bindTabSelectedListener(final TabLayout tabLayout, TabLayout.OnTabSelectedListener listener) {
            if (tabLayout.getTag(R.id.item_type_202_tabLayout) == null) {
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        ((TabLayout.OnTabSelectedListener) tabLayout.getTag(R.id.item_type_202_tabLayout)).onTabSelected(tab);
                    }
                    
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        ((TabLayout.OnTabSelectedListener) tabLayout.getTag(R.id.item_type_202_tabLayout)).onTabUnselected(tab);
                    }
                    
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        ((TabLayout.OnTabSelectedListener) tabLayout.getTag(R.id.item_type_202_tabLayout)).onTabReselected(tab);
                    }
                });
            }
            tabLayout.setTag(R.id.item_type_202_tabLayout, listener);
        }
        
        @Override
        public void convert(BaseViewHolder holder, Object item) {
            SearchListModel model = (SearchListModel) item;
            try {
                switch (model.getItemType()) {
                    case 100:
                        initTitle(holder, model);
                        break;
                    case 1:      // 普通影片列表
                        initMovieRecycler(holder, model);
                        break;
                    case 2:      // 选集
                        initAlbum(holder, model);
                        break;
                    case 72:
                        initAppRecycler(holder, model);
                        break;
                    case 81:
                        initTypeTabPerson(holder, model);
                        break;
                    case 82:
                        initEmpty(holder, model);
                        break;
                    case -1:      // 筛选
                        initTypeTabFilter(holder, model);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    
        }
    }
    
    // 设置分割线
    class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Puts a 5dp gap above every row, the first row included. The other sides stay 0.
            outRect.top = ResUtil.dip2px(5);
        }
    }
    
    /**
     * 对准顶部的Scroller
     */
    class TopSmoothScroller extends LinearSmoothScroller {
        
        TopSmoothScroller(Context context) {
            super(context);
        }
        
        /**
         * SNAP_TO_START on both axes ends a smooth scroll with the target's top or left edge at
         * the list's start, whichever direction the scroll came from.
         */
        @Override
        public final int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
        
        @Override
        public final int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }
    
    public interface OnScrollToListener{
        void onScrollTo(int position);
    }
}
