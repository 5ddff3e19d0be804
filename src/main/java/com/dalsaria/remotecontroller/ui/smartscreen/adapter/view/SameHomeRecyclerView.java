/*
 * Displays a vertical list of menu rows, each holding a horizontally scrolling
 * SameHomeRightRecyclerView of feeds, in either a plain layout or a tabbed layout. When a vertical
 * scroll settles, the list picks a current row, reports it to the scroll listener, and resumes
 * Glide image requests, which are paused during scrolling. Clicks on menus and feeds, inner
 * scrolls and tab changes scroll the outer list back to the row's stored vertical position, notify
 * listeners, and send JSON messages over the WAN connection. Each MenuModel keeps its vertical,
 * horizontal and selected-tab positions, and later binds read them back; the params map and
 * selectedFeeds list are reused from one event to the next.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.main.hot.layoutmanager.CenterLayoutManager;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuModel;
import com.dalsaria.remotecontroller.ui.widget.TabLayout;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outer list owns one layout manager, one decoration and one adapter, all created in init, so
 * every constructor must end up calling it through the three-argument form.
 */
public class SameHomeRecyclerView extends RecyclerView {
    private Context context;
    private MultipleItemQuickAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; rows shown are the MenuModel entries the
     * adapter holds.
     */
    private List<MenuModel> menuList = new ArrayList<>();
    private CenterLayoutManager layoutManager;
    /**
     * Row chosen when the last scroll settled; stays 0 until the first idle state is reached.
     */
    private int currentPosition = 0;
    /**
     * Feeds of content type 1 or 2 from the row whose feed was last clicked, refilled on each
     * click and later serialized into the detail callback.
     */
    private List<HomeFeed> selectedFeeds = new ArrayList<>();
    /**
     * Receives settled-row reports and menu clicks; every call site checks it for null first.
     */
    private OnScrollPositionListener scrollPositionListener;
    /**
     * Receives feed clicks; when null, feed clicks in a plain row are ignored and tabbed rows skip
     * both the callback and the scroll back.
     */
    private OnFeedClickListener clickListener;

    public void setOnScrollPosition(OnScrollPositionListener listener) {
        this.scrollPositionListener = listener;
    }

    public void setOnClickRightItemListener(OnFeedClickListener listener) {
        this.clickListener = listener;
    }

    public SameHomeRecyclerView(Context context) {
        this(context, null);
    }

    public SameHomeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameHomeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets the layout manager before the adapter and registers the scroll listener last; the
     * listener reads layoutManager and the adapter, so both must exist by then.
     */
    private void init(Context mContext) {
        this.context = mContext;
        layoutManager = new CenterLayoutManager(mContext);
        setLayoutManager(layoutManager);
        HomeItemDecoration decoration = new HomeItemDecoration();
        addItemDecoration(decoration);
// 创建Adapter，并指定数据集 
        adapter = new MultipleItemQuickAdapter(menuList, this);
        setAdapter(adapter);
        // Keeps up to four off-screen row views attached to their positions without rebinding
        // them.
        setItemViewCacheSize(4);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // Only the change to idle triggers position tracking; any other state, dragging or
            // settling, pauses Glide so images do not load mid-scroll.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    // Both visible and completely visible bounds are read, because the first and
                    // last rows are judged by full visibility while other rows are judged by the
                    // visible span.
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    int firstCompletePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Null when the last visible row has no laid-out view, which makes the second
                    // case below fall through to the midpoint rule.
                    View lastView = layoutManager.findViewByPosition(lastVisiblePosition);

                    // Example of the midpoint fallback: with rows 2 to 5 visible, (2 + 5) / 2
                    // gives row 3 as current.
                    if (firstPosition == 0 && firstCompletePosition == 0) {
                        // 如果上方第一个卡片完全可见（ 包括margin值 ）
                        currentPosition = 0;
                    } else if (lastView != null && lastPosition == layoutManager.getItemCount() - 1 && layoutManager.getDecoratedMeasuredHeight(lastView) * 2 > lastView.getMeasuredHeight()) {
                        // 如果下方最后一个卡片超过一半可见
                        currentPosition = lastPosition;
                    } else {
                        // 其它情况下,取可见列表的中间位置
                        currentPosition = (firstPosition + lastVisiblePosition) / 2;
                    }
                    // A negative position is skipped: when no row is visible the find methods
                    // return -1, so (-1 + -1) / 2 = -1. The second argument is the row model's
                    // stored horizontal position.
                    if (scrollPositionListener != null && currentPosition >= 0)
                        scrollPositionListener.onPositionChanged(currentPosition, getMultipleItemQuickAdapter().getItems().get(currentPosition).getHorizontalPosition());
                    // Glide.with fails for an Activity that is already destroyed, so both branches
                    // stop before calling it when the context is gone or finished.
                    if(recyclerView.getContext()==null){
                        return;
                    }
                    if(recyclerView.getContext() instanceof Activity && DeviceUtils.isActivityDestroyed((Activity) recyclerView.getContext()))return;
                    // Requests paused while scrolling resume only here, once the list is idle.
                    Glide.with(recyclerView.getContext()).resumeRequests();
                } else {
                    if(recyclerView.getContext()==null){
                        return;
                    }
                    if(recyclerView.getContext() instanceof Activity && DeviceUtils.isActivityDestroyed((Activity) recyclerView.getContext()))return;
                    Glide.with(recyclerView.getContext()).pauseRequests();
                }
            }

        });
    }

    /**
     * 卡片中间的item间距
     */
    class HomeItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Position 0 is tested first, so a list with a single row gets the first-row spacing, not
         * the large bottom space. That bottom space lets the last card scroll higher than the
         * screen's bottom edge.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.bottom = DisplayUtils.dpToPx(0);
                outRect.top = DisplayUtils.dpToPx(20);
            } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = DisplayUtils.getScreenHeight() / 3;
                outRect.top = DisplayUtils.dpToPx(10);
            } else {
                if (parent.getChildAdapterPosition(view) == 1) {
                    outRect.bottom = DisplayUtils.dpToPx(10);
                    outRect.top = DisplayUtils.dpToPx(10);
                } else {
                    outRect.bottom = DisplayUtils.dpToPx(10);
                    outRect.top = DisplayUtils.dpToPx(10);
                }
            }
            // The 6dp side inset applies to every row, whichever branch set its vertical spacing.
            outRect.left = DisplayUtils.dpToPx(6);
            outRect.right = DisplayUtils.dpToPx(6);
        }
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    /**
     * onPositionChanged gets the settled row index and that row's horizontal position; onMenuClick
     * gets the clicked row's adapter position and its model.
     */
    public interface OnScrollPositionListener {
        void onPositionChanged(int position, int tabPosition);

        void onMenuClick(int position, MenuModel menuModel);
    }

    /**
     * The short form is used for plain clicks; the long form carries the row position, the feed
     * position and a JSON array of the row's type 1 and 2 feeds.
     */
    public interface OnFeedClickListener {
        void onFeedClick(HomeFeed feed);

        void onFeedClick(HomeFeed feed, int position, int tabPosition, String key, androidx.core.util.Pair<View, String>... pairs);
    }


    /**
     * Binds two row kinds: type 1 uses the plain right-row layout and type 2 the tabbed layout.
     * Binding wires row clicks, inner scroll and tab callbacks back into the outer list and the
     * WAN requests.
     */
    public class MultipleItemQuickAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<MenuModel, BaseViewHolder> {
        private ImageView iconView;
        private TextView titleView;
        private RecyclerView recyclerView;

        /**
         * The recyclerView passed in is the list the row click handlers scroll with
         * smoothScrollToPosition.
         */
        public MultipleItemQuickAdapter(List<MenuModel> menuList, RecyclerView recyclerView) {
            super(menuList);
            this.recyclerView = recyclerView;
            addItemType(1, R.layout.item_samecontroller_right);
            addItemType(2, R.layout.item_samecontroller_right_2);
        }

        /**
         * Any exception thrown by a bind method is caught here, so a row whose data makes binding
         * throw is left bound only up to that point instead of stopping the list.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, MenuModel item) {
            // Marking the holder non-recyclable keeps RecyclerView from reusing this row view for
            // another position.
            baseViewHolder.setIsRecyclable(false);
            // Resetting height to wrap content lets each row size itself to its inner list and
            // tabs.
            baseViewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            try {
                switch (baseViewHolder.getItemViewType()) {
                    case 1:
                        bindLeftMenuItem(baseViewHolder, item);
                        break;
                    case 2:
                        bindTabMenu(baseViewHolder, item);
                        break;
                }
            } catch (Exception e) {
            }
        }

        /**
         * Binds a plain row: header, avatar or icon, and the inner feed list. The feeds are
         * appended only when the inner adapter holds fewer items than the model, so rebinding the
         * same row does not duplicate them.
         */
        private void bindLeftMenuItem(BaseViewHolder baseViewHolder, MenuModel item) {
            titleView = (TextView) baseViewHolder.getView(R.id.samecontroller_right_item_left_tv);
            titleView.setText(item.getMenu().getTitle());
            // The stored vertical position is what every click and scroll handler later scrolls
            // the outer list back to.
            item.setVerticalPosition(baseViewHolder.getAdapterPosition());
            iconView = (ImageView) baseViewHolder.getView(R.id.samecontroller_right_item_left_icon);
            // Unlike the handlers of the tabbed row, this one scrolls the outer list even when no
            // scroll listener is set.
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (scrollPositionListener != null)
                        scrollPositionListener.onMenuClick(baseViewHolder.getAdapterPosition(), item);
                    layoutManager.smoothScrollToPosition(recyclerView, new State(), item.getVerticalPosition());
                }
            });
            // The title click scrolls only when a scroll listener is set.
            titleView.setOnClickListener(view -> onMenuTextClick(baseViewHolder, item, view));
            SameHomeRightRecyclerView rightRecyclerView = baseViewHolder.getView(R.id.samecontroller_right_item_recycler);
            // The row's menu title is stored as the inner list's tag.
            rightRecyclerView.setTag(item.getMenu().getTitle());

            // Menu id 0 marks the user row: it shows the saved user's avatar, retypes all its
            // feeds to 5 and has load-more turned off.
            if (item.getId() == 0) {
                // The user profile is read as JSON from default preferences under key_userInfo_new
                // and parsed with the adapted Gson.
                String userStr = SpUtils.getDefaultString("key_userInfo_new", "");
                UserData userData = GsonProvider.getAdaptedGson().fromJson(userStr, UserData.class);
                // CenterCrop runs before the 25dp rounded corners, so the image is cropped to fill
                // the view first and its corners are rounded afterward.
                com.bumptech.glide.load.resource.bitmap.RoundedCorners roundedCorners = new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(25));
                GlideOptions options = new GlideOptions()
                        .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), roundedCorners});
                // Each link from user data to info to head image URL is null-checked before it is
                // used; the placeholder and error image is the same mipmap.
                GlideApp.with(baseViewHolder.itemView.getContext()).load(userData != null && userData.getTyUserInfo() != null && userData.getTyUserInfo().getHeadImgUrl() != null ? userData.getTyUserInfo().getHeadImgUrl() : "").placeholder(R.mipmap.icon_monster_online).apply(options)
                        .error(R.mipmap.icon_monster_online)
                        .into(iconView);
                for (HomeFeed feed : item.getList()) {
                    feed.setType(5);
                }
                rightRecyclerView.setOnRightLoadMoreListner(null);
            } else {
                GlideApp.with(baseViewHolder.itemView.getContext()).load(item.getMenu().getIcon()).into(iconView);

            }
            // Example: with 8 feeds in the model and 0 in the inner adapter, startPos is 0 and the
            // feeds are appended; on a later bind with 8 already present nothing is added.
            if (item.getList() != null && rightRecyclerView.getMultipleItemQuickAdapter().getData().size() < item.getList().size()) {
                int startPos = rightRecyclerView.getMultipleItemQuickAdapter().getData().size();
                // The first row only keeps feeds whose title equals the classified-channel string
                // or the find-good-movie string, or contains the blockbuster string. It also
                // retypes every feed to 5.
                if (baseViewHolder.getAdapterPosition() == 0) {
                    for (HomeFeed feed : item.getList()) {
                        feed.setType(5);
                        if (rightRecyclerView.getContext().getString(R.string.smart_classified_channel).equals(feed.getTitle()) || feed.getTitle().contains(rightRecyclerView.getContext().getString(R.string.smart_screen_blockbuster_hit))
                                || rightRecyclerView.getContext().getString(R.string.smart_screen_find_good_movie).equals(feed.getTitle())
                                ) {
                            rightRecyclerView.getMultipleItemQuickAdapter().getData().add(feed);
                        }
                    }
                } else {
                    // For container feeds named HomeFeedTMB or HomeFeedTM the first feed's nested
                    // item list is shown instead of the feeds themselves. An empty list makes
                    // get(0) throw, which ends up in convert's catch.
                    if ("HomeFeedTMB".equals(item.getList().get(0).getcName()) || "HomeFeedTM".equals(item.getList().get(0).getcName())) {
                        if (item.getList().get(0).getItemList() != null)
                            rightRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getList().get(0).getItemList());
                    } else
                        rightRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getList());
                }
                // Only the newly appended range is announced, from startPos for the number of
                // items added in this bind.
                rightRecyclerView.getMultipleItemQuickAdapter().notifyItemRangeInserted(startPos, rightRecyclerView.getMultipleItemQuickAdapter().getData().size() - startPos);
            }
            // Restores the horizontal position the user last scrolled to, kept on the model by
            // onRightScrolled.
            rightRecyclerView.moveToPosition(item.getHorizontalPosition());
            rightRecyclerView.setOnScrollPosition(position -> onRightScrolled(item, position));
            // The click handler runs in two steps: it collects the row's type 1 and 2 feeds and
            // scrolls the outer list to this row, then it reports the click 500ms later.
            rightRecyclerView.setOnClickRightItemListener(new SameHomeRightRecyclerView.OnRightItemClickListener() {
                @Override
                public void onClickRightItem(HomeFeed feed, int position) {
                    if (clickListener == null) {
                        return;
                    }
                    // Clearing and refilling the shared list on each click means the delayed task
                    // serializes whatever the latest click collected, not the list as it stood at
                    // this click.
                    selectedFeeds.clear();
                    for (HomeFeed f : rightRecyclerView.getMultipleItemQuickAdapter().getData()) {
                        if (f.getcType() == 1 || f.getcType() == 2) {
                            selectedFeeds.add(f);
                        }
                    }
                    layoutManager.smoothScrollToPosition(recyclerView, new State(), item.getVerticalPosition());
                    // 先滚动菜单，延迟后再处理点击
                    rightRecyclerView.postDelayed(() -> onRightItemDetail(feed, item, baseViewHolder, position), 500);
                }

                // The condition reads as (not type 1 and not type 2) or switch type not 1.
                // Example: a type 3 feed always gets the short callback; a type 1 feed under a
                // menu whose switch_detail_type is 1 gets the long form.
                private void onRightItemDetail(HomeFeed feed, MenuModel item, BaseViewHolder baseViewHolder, int position) {
                    if (feed.getcType() != 1 && feed.getcType() != 2 || item.getMenu().getSwitch_detail_type() != 1) {
                        clickListener.onFeedClick(feed);
                    } else {
                        // The row position is read from the holder when the delayed task runs, not
                        // when the click happened.
                        clickListener.onFeedClick(feed, baseViewHolder.getAdapterPosition(), position, GsonProvider.getAdaptedGson().toJson(selectedFeeds));
                    }

                }
            });
        }

        /**
         * Binds a tabbed row: one tab per feed in the model. The selection listener is registered
         * before tabs are added, and tabs are added unselected, so the single select() call after
         * the loop is what fills the inner list.
         */
        private void bindTabMenu(BaseViewHolder baseViewHolder, MenuModel item) {
            titleView = (TextView) baseViewHolder.getView(R.id.samecontroller_right_item_left_tv);
            titleView.setText(item.getMenu().getTitle());
            item.setVerticalPosition(baseViewHolder.getAdapterPosition());
            iconView = (ImageView) baseViewHolder.getView(R.id.samecontroller_right_item_left_icon);
            iconView.setOnClickListener(view ->
                    onMenuIconClick(baseViewHolder, item, view));
            GlideApp.with(baseViewHolder.itemView.getContext()).load(item.getMenu().getIcon()).into(iconView);
            titleView.setOnClickListener(view -> {
                onTabMenuTextClick(baseViewHolder, item, view);
            });
            TabLayout tabLayout = baseViewHolder.getView(R.id.samecontroller_right_item_tab);
            SameHomeRightRecyclerView rightRecyclerView = baseViewHolder.getView(R.id.samecontroller_right_item_recycler);
            // Selection restyles the tab text to 14sp dark and empties the inner list before
            // loading that tab's feeds; unselection sets it back to 13sp and the lighter color.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_content);
                    tabTextView.setTextColor(ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.a87_black));
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    // Clearing first makes onTabSelected start counting from 0, so the request it
                    // builds begins at start=0.
                    rightRecyclerView.getMultipleItemQuickAdapter().getData().clear();
                    MultipleItemQuickAdapter.this.onTabSelected(rightRecyclerView, tab.getPosition(), item, baseViewHolder.getAdapterPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_content);
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    tabTextView.setTextColor(ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.a54_black));

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Each feed in the model becomes one tab titled with the feed's title; that feed's
            // item list, if it has one, supplies the tab's content.
            for (HomeFeed tabItem : item.getList()) {
                TabLayout.Tab mTab = tabLayout.newTab();
                mTab.setCustomView(R.layout.layout_item_tab_view);

                TextView textView = (TextView) mTab.getCustomView().findViewById(R.id.tab_content);
                View indicator = mTab.getCustomView().findViewById(R.id.tab_indicator);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.a54_black));
                textView.setPadding(DisplayUtils.dpToPx(5), 0, DisplayUtils.dpToPx(5), 0);
                // Each tab's own indicator view is hidden; the selected tab is shown by its text
                // size and color.
                indicator.setVisibility(GONE);// 隐藏指示器


                textView.setGravity(Gravity.CENTER);
                textView.setText(tabItem.getTitle());
                // Passing false adds the tab without selecting it, so the listener does not fire
                // once for every tab.
                tabLayout.addTab(mTab, false);
            }

            rightRecyclerView.setTag(item.getMenu().getTitle());
            // The tab index saved on the model is restored here, which triggers onSelected and
            // loads its feeds; an out-of-range index makes getTabAt return null, and the exception
            // ends up in convert's catch.
            tabLayout.getTabAt(item.getTabSelectPosition()).select();
            // Paging requests use the currently selected tab and the inner list's current size, as
            // loadMoreFeeds builds them.
            rightRecyclerView.setOnRightLoadMoreListner(() -> loadMoreFeeds(item, tabLayout, rightRecyclerView));
            rightRecyclerView.moveToPosition(item.getHorizontalPosition());
            rightRecyclerView.setOnScrollPosition(position -> {
                onTabRightScrolled(item, tabLayout, position);
            });
            rightRecyclerView.setOnClickRightItemListener((feed, position) -> onRightItemClicked(item, feed, position));
        }

        /**
         * The icon, title and tabbed-title handlers each report the click and scroll only when a
         * scroll listener is set.
         */
        private void onMenuIconClick(BaseViewHolder baseViewHolder, MenuModel item, View view) {
            if (scrollPositionListener != null) {
                scrollPositionListener.onMenuClick(baseViewHolder.getAdapterPosition(), item);
                layoutManager.smoothScrollToPosition(recyclerView, new State(), item.getVerticalPosition());
            }
        }

        private void onMenuTextClick(BaseViewHolder baseViewHolder, MenuModel item, View view) {
            if (scrollPositionListener != null) {
                scrollPositionListener.onMenuClick(baseViewHolder.getAdapterPosition(), item);
                layoutManager.smoothScrollToPosition(recyclerView, new State(), item.getVerticalPosition());
            }
        }

        private void onTabMenuTextClick(BaseViewHolder baseViewHolder, MenuModel item, View view) {
            if (scrollPositionListener != null) {
                scrollPositionListener.onMenuClick(baseViewHolder.getAdapterPosition(), item);
                layoutManager.smoothScrollToPosition(recyclerView, new State(), item.getVerticalPosition());
            }
        }

        /**
         * This asks for the next page of 50 after the items already shown. With 20 items the path
         * ends in start=20&end=70. It is sent as commander code 69, from 900.
         */
        private void loadMoreFeeds(MenuModel item, TabLayout tabLayout, SameHomeRightRecyclerView rightRecyclerView) {
            // The page bounds come from the inner adapter's size at call time, so each call picks
            // up after whatever has already been added.
            requestMenuData("menuData?id=" + item.getId() + "&position=" + tabLayout.getSelectedTabPosition() + "&start=" + rightRecyclerView.getMultipleItemQuickAdapter().getData().size() + "&end=" + (rightRecyclerView.getMultipleItemQuickAdapter().getData().size() + 50)
                    , 69, 900);
        }

        /**
         * Saves the inner scroll position on the model so moveToPosition can restore it on rebind,
         * brings the row back into view, then reports focus with the selected tab index.
         */
        private void onTabRightScrolled(MenuModel item, TabLayout tabLayout, int position) {
            item.setHorizontalPosition(position);
            layoutManager.smoothScrollToPosition(recyclerView, new State(), item.getVerticalPosition());
            // params is shared by every focus report and is cleared so no key left from an earlier
            // report is sent.
            params.clear();
            params.put("position", item.getVerticalPosition());
            params.put("subPosition", position);
            params.put("selectedPosition", tabLayout.getSelectedTabPosition());
            params.put("type", 1);
            params.put("isSubFocus", true);
            requestWithParams(params);

        }

        /**
         * The tabbed row always uses the short click callback, scrolling back only after it has
         * been called.
         */
        private void onRightItemClicked(MenuModel item, HomeFeed feed, int position) {
            if (clickListener != null) {
                clickListener.onFeedClick(feed);
                layoutManager.smoothScrollToPosition(recyclerView, new State(), item.getVerticalPosition());
            }
        }

        /**
         * Same focus report as the tabbed version but without selectedPosition, since a plain row
         * has no tabs.
         */
        private void onRightScrolled(MenuModel item, int position) {
            item.setHorizontalPosition(position);
            layoutManager.smoothScrollToPosition(recyclerView, new State(), item.getVerticalPosition());
            params.clear();
            params.put("position", item.getVerticalPosition());
            params.put("subPosition", position);

            params.put("type", 1);
            params.put("isSubFocus", true);

            requestWithParams(params);

        }

        /**
         * Loads the feeds for a newly picked tab into the already cleared inner list, using the
         * tab's own item list if it has one and otherwise asking the remote side for the first
         * page of 50.
         */
        private void onTabSelected(SameHomeRightRecyclerView rightRecyclerView, int position, MenuModel item, int adapterPosition) {
            // Holding the last measured height as a minimum keeps the row from collapsing while
            // the list is empty and content is being swapped.
            int measuredHeight = rightRecyclerView.getMeasuredHeight();
            if (measuredHeight > 0)
                rightRecyclerView.setMinimumHeight(measuredHeight);
            item.setTabSelectPosition(position);
            if (item.getList() != null) {
                int startPos = rightRecyclerView.getMultipleItemQuickAdapter().getData().size();
                // Example: a tab whose feed has no item list sends start=0&end=50, since the list
                // was just cleared.
                if (item.getList().get(position).getItemList() != null)
                    rightRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getList().get(position).getItemList());
                else {
                    SameHomeRecyclerView.this.requestMenuData("menuData?id=" + item.getId() + "&position=" + position + "&start=" + rightRecyclerView.getMultipleItemQuickAdapter().getData().size() + "&end=" + (rightRecyclerView.getMultipleItemQuickAdapter().getData().size() + 50)
                            , 69, 900);
                }

                rightRecyclerView.getMultipleItemQuickAdapter().notifyItemRangeInserted(startPos, Integer.valueOf(rightRecyclerView.getMultipleItemQuickAdapter().getData().size()));
                rightRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
                // After loading, focus is reported with subPosition 0 for the newly selected tab.
                params.clear();
                params.put("position", adapterPosition);
                params.put("subPosition", 0);
                params.put("selectedPosition", position);
                params.put("type", 1);
                params.put("isSubFocus", true);

                requestWithParams(params);
            }
        }

        /**
         * Returns the adapter's data, which the outer scroll listener indexes by the settled row
         * position.
         */
        public List<MenuModel> getItems() {
            return getData();
        }
    }

    /**
     * Raw map shared by the focus reports; it is serialized right away in requestWithParams, so
     * clearing it for the next event does not change a message already built.
     */
    private Map params = new HashMap<>();

    /**
     * Focus updates go out as JSON with commander code 70, from 800, apart from the paged menu
     * requests that use 69 and 900.
     */
    private void requestWithParams(Map params) {
        // The adapted Gson turns the map into the JSON text that becomes the message params.
        String jsonString = GsonProvider.getAdaptedGson().toJson(params);
        requestMenuData(jsonString, 70, 800);
    }

    /**
     * Sends one message over the WAN link, or shows the connection-broken toast and sends nothing
     * when the manager reports no connection.
     */
    private void requestMenuData(String path, int commanderCode, int from) {

        // The connection is checked on the calling thread, before any Rx work is set up.
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(context, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        // The send runs inside a chain composed with RxCompat.subscribeOnNet, and results come
        // back through observableOnMain. Exceptions thrown by sendLongMessage go to onErrorCompat,
        // which only passes them to the base handler.
        io.reactivex.Observable.just("").compose(RxCompat.subscribeOnNet())
                .map(s -> sendLongMessage(from, commanderCode, path, s))
                .compose(RxCompat.observableOnMain())
                .subscribe(new CompatObserver<Integer>() {
                    @Override
                    public void onNextCompat(Integer value) {
                        handleResult(value);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);

                    }

                    public void handleResult(Integer value) {
                    }

                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                    }
                });

    }

    /**
     * EtnaData is turned into a JSON string and stored as a string inside the outer message, so
     * its params are encoded twice.
     */
    private static Integer sendLongMessage(int from, int commander, String path, String s) throws Exception {
        // Builds a Universal command carrying MAGIC_CONTROL whose params hold an EtnaData with the
        // launcher command type, the sender code, the commander code and the path or JSON text.
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand command = new LongMessageCommand();
        longMessageData.setCommand(command);
        command.setCommand("Universal");
        command.setValue(WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL);
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(from);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        etnaData.setCommanderCode(commander);
        etnaData.setParams(path);
        try {
            // The plain Gson is used for both the inner and outer objects, while the map and the
            // feeds elsewhere are serialized with the adapted Gson.
            command.setParams(GsonProvider.getPlainGson().toJson(etnaData));
            String toJson = GsonProvider.getPlainGson().toJson(longMessageData);
            // The JSON text is parsed into a JSONObject because sendMessage takes that type; a
            // JSONException here is printed and the message is not sent.
            JSONObject json = new JSONObject(toJson);
            WanConnectionManager.getInstance().sendMessage(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Always returns 0, so the observer's result handler receives 0 whether or not the message
        // went out.
        return 0;
    }
}
