/*
 * Shows search results as a vertical list of mixed rows, each a SearchListModel whose item type
 * picks both the layout and the bind method: tab strips, actor tabs, an empty-data row, a title,
 * and nested lists of movies, apps or actor videos. Each bind method round-trips the row's generic
 * items through Gson to get a typed list. It then fills the row's own views or hands that list to
 * a nested RecyclerView's adapter. Every click or tab choice in any row goes to the one
 * SearchItemClickListener set on this view. When scrolling stops, a snap position is worked out
 * from how much of the first visible row is showing.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorItemModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorVideoModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AppModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.BaseModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MovieDetailTitleModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SearchListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SearchMenuModel;
import com.dalsaria.remotecontroller.ui.widget.TabLayout;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>desc   : 搜索recyclerview
 */
public class SameSearchRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    private Context context;
    /**
     * Passed to SearchResultAdapter in init; rows reach the screen through the adapter returned by
     * getMultipleItemQuickAdapter.
     */
    private List<SearchListModel> data = new ArrayList<>();
    private SearchResultAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SearchSnapScroller scroller;
    /**
     * 滚动停止后算出的位置
     */
    private int snapPosition = 0;
    /**
     * Single receiver for clicks and tab choices from every row, read at the moment of each event,
     * so setting it after rows are bound still takes effect.
     */
    private SearchItemClickListener itemClickListener;

    public void setOnItemClickListener(SearchItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SameSearchRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SameSearchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameSearchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets up, in order, a vertical LinearLayoutManager, the 5dp row spacing, the adapter over
     * data, and the idle-scroll listener, which reads layoutManager.
     */
    private void init(Context context) {
        this.context = context;
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        //滚动借助类
        scroller = new SearchSnapScroller(this.context);
        SearchSpaceDecoration decoration = new SearchSpaceDecoration();
        addItemDecoration(decoration);
        adapter = new SearchResultAdapter(data);
        setAdapter(adapter);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a fully stopped scroll can update snapPosition; dragging and settling
                // states are ignored.
                if (newState == SCROLL_STATE_IDLE) {
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int firstCompleteItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // When the first visible row is also fully visible and is not row 0,
                    // snapPosition keeps its last value instead of being recomputed.
                    if (firstCompleteItemPosition == firstItemPosition && firstCompleteItemPosition != 0) {
                        return;
                    }
                    // Example: first visible row 3 with 40% of its height showing gives a fraction
                    // of 0.4, which is below 0.5, so snapPosition becomes 4.
                    snapPosition = findSnapPosition(firstItemPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Smooth scroller that lands a target row with its top, or left, edge on the list's top, or
     * left, edge.
     */
    class SearchSnapScroller extends LinearSmoothScroller {
        SearchSnapScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    public SearchResultAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    /**
     * Multi-type adapter: each SearchListModel's item type selects one of the layouts registered
     * below and one bind method in convert; types -1 and 81 share the tab layout but bind
     * differently.
     */
    public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchListModel, BaseViewHolder> {
        /**
         * Index of the last tab flagged selected in the most recent bindTabs call, 0 when none is
         * flagged; shared by every tab row this adapter binds.
         */
        private int selectedPosition;

        public SearchResultAdapter(List<SearchListModel> data) {
            super(data);
            /**
             * 100:电影标题
             * 1:电影单条
             * 72:应用单条
             * -1:标签
             * 81:演员标签
             * 82:无数据
             * 2:演员视频
             */
            addItemType(100, R.layout.item_line_title_100);
            addItemType(1, R.layout.item_search_recycler_movie);
            addItemType(72, R.layout.item_search_recycler_app);
            addItemType(-1, R.layout.item_search_tab);
            addItemType(81, R.layout.item_search_tab);
            addItemType(82, R.layout.item_data_empty);
            addItemType(2, R.layout.item_search_recycler_album);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchListModel item) {
            // Any exception thrown while binding is printed and swallowed, so one malformed row
            // leaves its views as they were instead of stopping the list; an item type not listed
            // below binds nothing.
            try {
                int itemType = item.getItemType();
                switch (itemType) {
                    case -1:
                        //tabs 头部操作频道
                        bindTabs(helper, item);
                        break;
                    case 82:
                        //无数据
                        bindWrapHeight(helper, item);
                        break;
                    case 2:
                        //演员视频列表
                        bindActorVideoList(helper, item);
                        break;
                    case 81:
                        //演员Tabs
                        bindActorTabs(helper, item);
                        break;
                    case 100:
                        bindMovieTitle(helper, item);
                        break;
                    case 1:
                        //电影
                        bindMovieLine(helper, item);
                        break;
                    case 72:
                        //应用
                        bindAppLine(helper, item);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindActorVideoList(BaseViewHolder helper, SearchListModel item) {
            // item.getItems() is serialized to JSON and parsed back as a List<ActorVideoModel>,
            // turning whatever generic objects it holds into the typed model.
            List<ActorVideoModel> lists = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(item.getItems()), new TypeToken<List<ActorVideoModel>>() {
            }.getType());
            SameSearchAlbumRecyclerView recyclerView = helper.getView(R.id.fragment_same_controller_right);
            // The nested list's listener is replaced on each bind, so clicks on a recycled row
            // report through this adapter's current itemClickListener.
            recyclerView.setOnItemClickListener(item1 -> notifyItemClick(item1));
            // Clearing before addAll keeps the items of the row this holder showed before from
            // mixing with the new ones.
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(lists);
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void notifyItemClick(BaseModel item) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        }

        private void bindWrapHeight(BaseViewHolder helper, SearchListModel item) {
            // The empty-data row's height is set to wrap its content on every bind, overriding the
            // height its layout declares.
            helper.itemView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }

        private void bindTabs(BaseViewHolder helper, SearchListModel item) {
            // Same JSON round-trip as the other bind methods, here into menu entries carrying a
            // name, a count and a selected flag.
            List<SearchMenuModel> lists = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(item.getItems()), new TypeToken<List<SearchMenuModel>>() {
            }.getType());
            TabLayout tabLayout = helper.getView(R.id.item_type_202_tabLayout);
            // Tabs are rebuilt from scratch on every bind because a recycled holder may still show
            // another row's tabs.
            tabLayout.removeAllTabs();
            selectedPosition = 0;
            for (int i = 0; i < lists.size(); i++) {
                SearchMenuModel menuModel = lists.get(i);
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(R.layout.layout_item_tab_divider);
                TextView tabContent = tab.getCustomView().findViewById(R.id.tab_content);
                tabContent.setPadding(DisplayUtils.dpToPx(10), 0, DisplayUtils.dpToPx(10), 0);
                // The label is the name plus the count, capped at 999: a num of 42 shows as
                // name(42), a num of 1500 as name(999+).
                tabContent.setText(menuModel.getName() + "(" + (menuModel.getNum() > 999 ? "999+" : menuModel.getNum()) + ")");
                // Added without selecting, so no selection callback fires while the tabs are
                // built.
                tabLayout.addTab(tab, false);
                // Text is white on the entry whose selected flag is 1 and a54_black otherwise; the
                // background view on the next line follows the same flag.
                tabContent.setTextColor(ContextCompat.getColor(menuModel.getSelected() == 1 ? helper.itemView.getContext() : helper.itemView.getContext(), menuModel.getSelected() == 1 ? R.color.color_FFFFFF : R.color.a54_black));
                tab.getCustomView().findViewById(R.id.tab_content_bg).setVisibility(menuModel.getSelected() == 1 ? View.VISIBLE : View.INVISIBLE);
                // If several entries are flagged, the last one wins.
                if (menuModel.getSelected() == 1) {
                    selectedPosition = i;
                }
            }
            // Copied into a final local so the layout callback and the tag below see the same
            // value.
            final int markedPosition = selectedPosition;
            // Selection and scrolling wait for layout so the tabs have widths before
            // setScrollPosition runs. The listener is removed after its first pass.
            tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int tabCount = lists.size();
                    if (tabCount > 0) {
                        TabLayout.Tab tab = tabLayout.getTabAt(markedPosition);
                        // Only a marked tab strictly inside the strip is selected and scrolled to;
                        // with 5 tabs, marks 1 to 3 qualify, while 0 and 4 are left unselected.
                        if (tab != null && markedPosition > 0 && markedPosition < tabCount - 1) {
                            tab.select();
                            tabLayout.setScrollPosition(markedPosition, 0, true);
                        }
                    }
                    tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            // The list tag doubles as a marker: a holder that already carries it got the selection
            // listener on an earlier bind, so only the tags are refreshed.
            boolean listenerAdded = tabLayout.getTag(R.id.item_type_202_tabLayout) != null;
            tabLayout.setTag(R.id.item_type_202_tabLayout, lists);
            // The marked index is stored where the listener compares against it, so the
            // programmatic tab.select() above reports no click.
            tabLayout.setTag(R.id.tab_content, markedPosition);
            if (listenerAdded) {
                return;
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Lists are read from the tags at event time, so a reused holder reports
                    // entries from its latest bind rather than from the bind that registered the
                    // listener.
                    List<SearchMenuModel> currentLists = (List<SearchMenuModel>) tabLayout.getTag(R.id.item_type_202_tabLayout);
                    int position = tabLayout.getSelectedTabPosition();
                    // Example: with marked index 2, choosing tab 2 reports nothing, while choosing
                    // tab 4 reports entry 4.
                    if (((Integer) tabLayout.getTag(R.id.tab_content)) != position) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(currentLists.get(position));
                        }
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

        private void bindActorTabs(BaseViewHolder helper, SearchListModel item) {
            List<ActorItemModel> lists = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(item.getItems()), new TypeToken<List<ActorItemModel>>() {
            }.getType());
            TabLayout tabLayout = helper.getView(R.id.item_type_202_tabLayout);
            tabLayout.removeAllTabs();
            // Uses the same tag key as bindTabs as a listener-present marker; the check runs
            // before the next line overwrites the tag.
            boolean listenerAdded = tabLayout.getTag(R.id.item_type_202_tabLayout) != null;
            tabLayout.setTag(R.id.item_type_202_tabLayout, lists);
            // Registered once per row, before its first tabs are added. addTab(tab, false) keeps
            // the build loop from firing it, so only user selections report an ActorItemModel.
            if (!listenerAdded) {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    List<ActorItemModel> currentLists = (List<ActorItemModel>) tabLayout.getTag(R.id.item_type_202_tabLayout);
                    int position = tabLayout.getSelectedTabPosition();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(currentLists.get(position));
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
            for (ActorItemModel actorItemModel : lists) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(R.layout.layout_item_tab_divider);
                TextView tabContent = tab.getCustomView().findViewById(R.id.tab_content);
                tabContent.setText(actorItemModel.getName());
                // Every actor tab hides its indicator and shows the white rounded background, so
                // no tab is styled as selected.
                tab.getCustomView().findViewById(R.id.tab_indicator).setVisibility(View.INVISIBLE);
                View selectedBg = tab.getCustomView().findViewById(R.id.tab_content_bg);
                selectedBg.setBackgroundResource(R.drawable.drawable_bg_white_corner);
                selectedBg.setVisibility(View.VISIBLE);
                tabLayout.addTab(tab, false);
            }
        }

        private void bindMovieLine(BaseViewHolder helper, SearchListModel item) {
            // Movie rows parse their items as ActorVideoModel and fill a
            // SameSearchMovieLineRecyclerView with the same clear, add and notify sequence used
            // for actor videos.
            List<ActorVideoModel> lists = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(item.getItems()), new TypeToken<List<ActorVideoModel>>() {
            }.getType());
            SameSearchMovieLineRecyclerView recyclerView = helper.getView(R.id.fragment_same_controller_right);
            recyclerView.setOnItemClickListener(item1 -> notifyMovieClick(item1));
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(lists);
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void notifyMovieClick(BaseModel item) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        }

        private void bindAppLine(BaseViewHolder helper, SearchListModel item) {
            List<AppModel> lists = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(item.getItems()), new TypeToken<List<AppModel>>() {
            }.getType());
            // App rows parse AppModel entries for a SameSearchAppLineRecyclerView, using the same
            // clear, add and notify sequence.
            SameSearchAppLineRecyclerView recyclerView = helper.getView(R.id.fragment_same_controller_right);
            recyclerView.setOnItemClickListener(item1 -> notifyAppClick(item1));
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(lists);
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void notifyAppClick(BaseModel item) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        }

        private void bindMovieTitle(BaseViewHolder helper, SearchListModel item) {
            List<MovieDetailTitleModel> lists = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(item.getItems()), new TypeToken<List<MovieDetailTitleModel>>() {
            }.getType());
            TextView textView = helper.getView(R.id.item_same_movie_right_100_tv);
            // Only the first entry's title is shown; an empty list throws here, and convert
            // catches it, leaving the title text unchanged.
            textView.setText(lists.get(0).getTitle());
        }
    }

    /**
     * 第一个可见item露出一半及以上时返回它的位置，否则返回下一个位置
     *
     * @param firstPosition 第一个可见item的position
     * @return 滚动停止后的position
     */
    public int findSnapPosition(int firstPosition) {
        // A position with no attached view gives a fraction of 0, so firstPosition + 1 is
        // returned.
        float argBottom = getVisibleFraction(layoutManager.findViewByPosition(firstPosition));
        // Exactly half showing keeps the row: 100px visible of a 200px row gives 0.5 and returns
        // firstPosition.
        if (argBottom >= 0.5) {
            return firstPosition;
        } else {
            return firstPosition + 1;
        }
    }

    /**
     * 获取item在竖直方向上的可见比例
     *
     * @param view 每个item的view
     * @return 可见比例
     */
    public float getVisibleFraction(View view) {
        if (view == null) {
            return 0F;
        }
        float height = view.getHeight();

        Rect rect = new Rect();
        // getLocalVisibleRect fills rect with the unclipped part in the view's own coordinates,
        // and returns false when none of the view is on screen.
        boolean isVisible = view.getLocalVisibleRect(rect);
        if (!isVisible) {
            return 0F;
        }
        int visibleHeight = rect.bottom - rect.top;
        // This is float division because height is a float: 80 visible pixels of 200 gives 0.4.
        return visibleHeight / height;
    }


    class SearchSpaceDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every row, the first one included, gets 5dp of space above it and none on the other
            // sides.
            outRect.top = DisplayUtils.dpToPx(5);
        }
    }

    /**
     * item点击回调
     */
    public interface SearchItemClickListener {
        void onItemClick(BaseModel item);
    }
}
