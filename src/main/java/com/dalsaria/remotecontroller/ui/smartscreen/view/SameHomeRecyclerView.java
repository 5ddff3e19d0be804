/*
 * Shows a vertical list of menu rows, each holding a horizontal SameHomeRightRecyclerView. Each
 * row is either a plain strip or a strip driven by tabs, and user navigation is sent to a
 * connected remote device. The nested adapter binds rows by view type and wires click, tab and
 * inner-scroll callbacks. Those callbacks scroll this list to the touched row, notify the
 * OnScrollPosition and OnClickRightItemListener callbacks, and send focus or data-request
 * messages. The shared map and the two-step sendMessage path build the messages, which go through
 * WanConnectionManager on a network thread. When scrolling stops, the list picks a target row and
 * reports it together with that row's saved horizontal position.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.main.hot.layoutmanager.CenterLayoutManager;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuModel;
import com.dalsaria.remotecontroller.ui.widget.TabLayout;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two listener fields are read only when a click or scroll happens, not at bind time, so the
 * setters can be called before or after rows are bound.
 */
public class SameHomeRecyclerView extends RecyclerView {
    private CenterLayoutManager linearLayoutManager;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * Starts empty and is handed to the adapter; the adapter's data list, exposed through
     * getList(), is what the idle-scroll handler indexes with scrollTo.
     */
    private List<MenuModel> menuModelList = new ArrayList<>();
    private Context mContext;
    private OnClickRightItemListener onClickRightItemListener;
    private OnScrollPosition onScrollPosition;

    public SameHomeRecyclerView(Context context) {
        this(context, null);
    }

    public SameHomeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initData runs exactly once per instance.
     */
    public SameHomeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);

    }

    private void initData(Context context) {
        mContext = context;
        // The same CenterLayoutManager lays out rows and also serves the smoothScrollToPosition
        // calls made from row handlers, which pass parentRecyclerView and a new
        // RecyclerView.State.
        linearLayoutManager = new CenterLayoutManager(context);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList, this);
        setAdapter(multipleItemQuickAdapter);
        // Keeps up to four off-screen rows attached before they go to the pool.
        setItemViewCacheSize(4);
        // Glide requests pause while the list moves and resume once it is idle, and the reported
        // row is chosen only at idle.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. The target is row 0 when the first
                // row is fully shown. It is the last fully visible row when the final row is
                // reached and its bottom passes the check below. Otherwise it is the middle of the
                // visible range; with rows 3 to 6 visible, (3 + 6) / 2 = 4.
                if (newState == 0) {
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int firstCompleteVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompleteVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    View view = linearLayoutManager.findViewByPosition(lastVisibleItemPosition);
                    if (firstVisibleItemPosition == 0 && firstCompleteVisibleItemPosition == 0) {//滑到顶部
                        scrollTo = 0;
                    } else if (view != null && lastCompleteVisibleItemPosition == linearLayoutManager.getItemCount() - 1 && linearLayoutManager.getDecoratedBottom(view) * 2 > view.getMeasuredHeight()) {//滑到底部 过半
                        scrollTo = lastCompleteVisibleItemPosition;
                    } else {
                        scrollTo = (firstVisibleItemPosition + lastVisibleItemPosition) / 2;
                    }
                    // With no items the layout manager returns -1 for every position and view is
                    // null, so the midpoint (-1 + -1) / 2 = -1 is filtered out here. The reported
                    // sub-position is the horizontal position stored in that row's MenuModel.
                    if (onScrollPosition != null && scrollTo >= 0) {
                        onScrollPosition.onScrollPosition(scrollTo, getMultipleItemQuickAdapter().getList().get(scrollTo).getHorizontalPosition());
                    }
                    Glide.with(recyclerView.getContext()).resumeRequests();
                } else {
                    Glide.with(recyclerView.getContext()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i1) {
                super.onScrolled(recyclerView, i, i1);
            }
        });
    }

    /**
     * Written only by the idle-scroll handler; it holds the last row reported to OnScrollPosition.
     */
    private int scrollTo = 0;

    /**
     * Shows a toast and sends nothing while no user is connected. Otherwise the message is built
     * and sent inside map(), which runs on the network scheduler; results come back on the main
     * thread to an observer whose callbacks do nothing beyond the default error handling.
     */
    private void sendMessage(String params, int commanderType, int from) {
        if (!WanConnectionManager.getInstance().isUserConnected()) {
            ToastUtil.show(mContext,RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        // The empty string only starts the chain so that the map step runs on the scheduler chosen
        // by subscribeOnNet.
        Observable.just("")
                .compose(RxCompat.subscribeOnNet())
                .map(s -> {
                    WanMessageData wanMessageData = new WanMessageData();
                    WanMessageCommand wanMessageCommand = new WanMessageCommand();
                    wanMessageData.setCommand(wanMessageCommand);
                    // The command name, value and commander type 6 are fixed for every message;
                    // only params, commanderType (passed as the commander code) and from vary per
                    // call.
                    wanMessageCommand.setCommand("Universal");//固定
                    wanMessageCommand.setValue("3000");
                    EtnaData etnaData = new EtnaData();
                    etnaData.setFrom(from);
                    etnaData.setCommanderType(6);//固定
                    etnaData.setCommanderCode(commanderType);
                    etnaData.setParams(params);
                    try {
                        // EtnaData is serialized to a string and stored as the command's params,
                        // and the whole WanMessageData is then serialized again, so the params
                        // arrive as JSON text inside JSON. The result is re-parsed into a
                        // JSONObject for WanConnectionManager.sendMessage.
                        wanMessageCommand.setParams(GsonHelper.getOriginalGson().toJson(etnaData));
                        String json = GsonHelper.getOriginalGson().toJson(wanMessageData);
                        JSONObject jsonObject = new JSONObject(json);
                        WanConnectionManager.getInstance().sendMessage(jsonObject);
                    } catch (JSONException e) {
                        // A JSONException is only printed; the map step still emits 0, so the
                        // observer gets no error for it.
                        e.printStackTrace();
                    }
                    return 0;
                })
                .compose(RxCompat.observableOnMain()).subscribe(new RxCompatObserver<Integer>() {

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onNextCompat(Integer bodyInfoResponse) {

                    }
                });
    }

    /**
     * One raw map is shared by every focus message. Each caller clears it and fills it again.
     * sendMessage(Map) turns it into a JSON string synchronously, before the asynchronous part
     * starts, so a later clear() does not change a message already built.
     */
    private Map map = new HashMap();

    /**
     * Focus messages always use commander code 70 and from 800, with the map's JSON as params.
     */
    private void sendMessage(Map map) {
        sendMessage(GsonHelper.getGson().toJson(map), 70, 800);
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    /**
     * Spacing per adapter position: the first row gets 20dp above and none below. The last row
     * gets 10dp above and a third of the window height below, for example 640px on a 1920px
     * window. Every other row gets 10dp above and below, and every row gets 6dp on the left and
     * right.
     */
    class VerticalItemDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);

            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.bottom = ResUtil.dip2px(0);
                outRect.top = ResUtil.dip2px(20);
            } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = ResUtil.getWindowHeight() / 3;
                outRect.top = ResUtil.dip2px(10);
            } else {
                parent.getChildAdapterPosition(view);
                outRect.bottom = ResUtil.dip2px(10);
                outRect.top = ResUtil.dip2px(10);
            }
            outRect.left = ResUtil.dip2px(6);
            outRect.right = ResUtil.dip2px(6);
        }
    }

    public void setOnClickRightItemListener(OnClickRightItemListener onClickRightItemListener) {
        this.onClickRightItemListener = onClickRightItemListener;
    }

    public void setOnScrollPosition(OnScrollPosition onScrollPositionl) {
        this.onScrollPosition = onScrollPositionl;
    }

    /**
     * View type 1 binds a plain strip with initRight and type 2 a tabbed strip with initRight2.
     * BaseMultiItemQuickAdapter takes the type from each item and inflates the layout registered
     * for it here.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {
        /**
         * These two fields are overwritten on every bind; the click listeners attach to the views
         * fetched in that bind, and each handler captures its own helper and model.
         */
        private TextView menuTv;//名字
        private ImageView iconImg;//图标
        private RecyclerView parentRecyclerView;

        public MultipleItemQuickAdapter(List<MenuModel> data, RecyclerView dataRecyclerView) {
            super(data);
            parentRecyclerView = dataRecyclerView;
            addItemType(1, R.layout.item_samecontroller_right);
            addItemType(2, R.layout.item_samecontroller_right_2);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            MenuModel menuTempModel = (MenuModel) item;
            // The holder is kept out of the recycle pool, so a row that leaves and returns is
            // bound on new views instead of views that already carry tabs, tab listeners and inner
            // items from an earlier bind.
            helper.setIsRecyclable(false);
            // Resets the row to wrap its content on every bind.
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            try {
                switch (helper.getItemViewType()) {
                    case 1: {
                        initRight(helper, menuTempModel);
                        break;
                    }
                    case 2: {
                        initRight2(helper, menuTempModel);
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {

            }

        }


        /**
         * 相同控制逻辑
         *
         * @param helper
         * @param menuTempModel
         */
        private void initRight(BaseViewHolder helper, MenuModel menuTempModel) {
            // The adapter position is stored as the model's vertical position at bind time; the
            // click, inner-scroll and message code later reads it as the row to scroll to and the
            // "position" to report.
            menuTv = helper.getView(R.id.samecontroller_right_item_left_tv);
            menuTv.setText(menuTempModel.getMenu().getTitle());
            menuTempModel.setVerticalPosition(helper.getAdapterPosition());
            iconImg = helper.getView(R.id.samecontroller_right_item_left_icon);
            // A tap on the icon always scrolls the list to this row; the listener is notified only
            // if one is set.
            iconImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onScrollPosition != null) {
                        onScrollPosition.onClickMenu(helper.getAdapterPosition(), menuTempModel);
                    }
                    linearLayoutManager.smoothScrollToPosition(parentRecyclerView, new RecyclerView.State(), menuTempModel.getVerticalPosition());
                }
            });
            // Unlike the icon, a tap on the title scrolls only when an OnScrollPosition listener
            // is set.
            menuTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onScrollPosition != null) {
                        onScrollPosition.onClickMenu(helper.getAdapterPosition(), menuTempModel);
                        linearLayoutManager.smoothScrollToPosition(parentRecyclerView, new RecyclerView.State(), menuTempModel.getVerticalPosition());
                    }
                }
            });
            SameHomeRightRecyclerView recyclerView = helper.getView(R.id.samecontroller_right_item_recycler);
            recyclerView.setTag(menuTempModel.getMenu().getTitle());
            // The row with id 0 shows the stored user's avatar, marks every feed type 5 and clears
            // the inner list's load-more callback.
            if (menuTempModel.getId() == 0) {//我的
                // With the empty default, Gson's fromJson returns null, so the null checks fall
                // back to loading "" and the placeholder or error image is shown.
                String userInfo = SpUtil.getString("key_userInfo_new", "");
                //加载用户信息
                UserData userData = GsonHelper.getGson().fromJson(userInfo, UserData.class);
                RoundedCorners roundedCorners = new RoundedCorners(ResUtil.dip2px(25));
                GlideApp
                        .with(helper.itemView.getContext())
                        .load(userData != null && userData.getTyUserInfo() != null &&
                                userData.getTyUserInfo().getHeadImgUrl() != null ? userData.getTyUserInfo().getHeadImgUrl() : "")
                        .placeholder(R.mipmap.icon_monster_online)
                        .apply(new GlideOptions().transforms(new CenterCrop(), roundedCorners))
                        .error(R.mipmap.icon_monster_online)
                        .into(iconImg);
                for (HomeFeed homeFeed : menuTempModel.getList()) {
                    homeFeed.setType(5);
                }
                recyclerView.setOnRightLoadMoreListner(null);
            } else {
                GlideApp
                        .with(helper.itemView.getContext())
                        .load(menuTempModel.getMenu().getIcon())
                        .into(iconImg);
            }

            // Items are appended only while the inner list is shorter than the model list, so
            // binding the row again does not add the same feeds twice. For example, 0 inner items
            // against 5 feeds gives istart 0.
            if (menuTempModel.getList() != null && recyclerView.getMultipleItemQuickAdapter().getList().size() < menuTempModel.getList().size()) {
                int istart = recyclerView.getMultipleItemQuickAdapter().getList().size();
                // For adapter position 0, every feed is set to type 5, but only feeds whose title
                // matches one of three fixed title checks are appended.
                if (helper.getAdapterPosition() == 0) {
                    for (HomeFeed item1 : menuTempModel.getList()) {
                        item1.setType(5);
                        if ("分类频道".equals(item1.getTitle()) || item1.getTitle().contains("大片热剧") || "随心发现好电影".equals(item1.getTitle())) {
                            recyclerView.getMultipleItemQuickAdapter().getList().add(item1);
                        }
                    }
                } else if ("HomeFeedTMB".equals(menuTempModel.getList().get(0).getcName()) || "HomeFeedTM".equals(menuTempModel.getList().get(0).getcName())) {
                    if (menuTempModel.getList().get(0).getItemList() != null) {
                        recyclerView.getMultipleItemQuickAdapter().getList().addAll(menuTempModel.getList().get(0).getItemList());
                    }
                } else {
                    recyclerView.getMultipleItemQuickAdapter().getList().addAll(menuTempModel.getList());
                }
                // Notifies from the old size onward, with the model's feed count as the item
                // count.
                recyclerView.getMultipleItemQuickAdapter().notifyItemRangeChanged(istart, menuTempModel.getList().size());
            }
            // Brings the inner strip back to the horizontal position saved for this row.
            recyclerView.smoothScrollTo(menuTempModel.getHorizontalPosition());
            // When the inner strip reports a position, that position is saved, the outer list
            // scrolls to this row, and a focus message with position, subPosition, type 1 and
            // isSubFocus true is sent.
            recyclerView.setOnScrollPosition(posoition -> {
                menuTempModel.setHorizontalPosition(posoition);
                linearLayoutManager.smoothScrollToPosition(parentRecyclerView, new RecyclerView.State(), menuTempModel.getVerticalPosition());
                map.clear();
                map.put("position", menuTempModel.getVerticalPosition());
                map.put("subPosition", posoition);
                map.put("type", 1);
                map.put("isSubFocus", true);
                sendMessage(map);
            });

            // Inner item taps are forwarded with their HomeFeed and followed by a scroll to this
            // row, but only when a right-item listener is set.
            recyclerView.setOnClickRightItemListener(homeFeed -> {
                if (onClickRightItemListener != null) {
                    onClickRightItemListener.onClickRightItem(homeFeed);
                    linearLayoutManager.smoothScrollToPosition(parentRecyclerView, new RecyclerView.State(), menuTempModel.getVerticalPosition());
                }
            });
        }

        /**
         * 带tab的控制
         *
         * @param helper
         * @param menuTempModel
         */
        private void initRight2(BaseViewHolder helper, MenuModel menuTempModel) {
            // The tabbed row binds the icon and title like initRight, but both taps need a
            // listener before they scroll, and its inner data comes from the selected tab.
            menuTv = helper.getView(R.id.samecontroller_right_item_left_tv);
            menuTv.setText(menuTempModel.getMenu().getTitle());
            menuTempModel.setVerticalPosition(helper.getAdapterPosition());
            iconImg = helper.getView(R.id.samecontroller_right_item_left_icon);
            iconImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onScrollPosition != null) {
                        onScrollPosition.onClickMenu(helper.getAdapterPosition(), menuTempModel);
                        linearLayoutManager.smoothScrollToPosition(parentRecyclerView, new RecyclerView.State(), menuTempModel.getVerticalPosition());
                    }
                }
            });
            GlideApp
                    .with(helper.itemView.getContext())
                    .load(menuTempModel.getMenu().getIcon())
                    .into(iconImg);
            menuTv.setOnClickListener(v -> {
                if (onScrollPosition != null) {
                    onScrollPosition.onClickMenu(helper.getAdapterPosition(), menuTempModel);
                    linearLayoutManager.smoothScrollToPosition(parentRecyclerView, new RecyclerView.State(), menuTempModel.getVerticalPosition());
                }
            });
            TabLayout tabLayout = helper.getView(R.id.samecontroller_right_item_tab);
            SameHomeRightRecyclerView recyclerView = helper.getView(R.id.samecontroller_right_item_recycler);
            // The listener is added before any tab exists, and tabs are added unselected. The
            // explicit select after the loop is what fires onTabSelected and loads the first data.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    TextView tabSelectName = tab.getCustomView().findViewById(R.id.tab_content);
                    tabSelectName.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.a87_black));
                    tabSelectName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                    // Clears the inner items before loading the selected tab, so only that tab's
                    // items stay in the strip.
                    recyclerView.getMultipleItemQuickAdapter().getData().clear();
                    changeRecyclerData(recyclerView, tab.getPosition(), menuTempModel, helper.getAdapterPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView tabSelectName = tab.getCustomView().findViewById(R.id.tab_content);
                    tabSelectName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    tabSelectName.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.a54_black));

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // One tab is built per HomeFeed, titled with the feed's title and shown in the
            // unselected style at 13sp with its indicator hidden.
            for (HomeFeed item1 : menuTempModel.getList()) {
                TabLayout.Tab tabAt = tabLayout.newTab();
                tabAt.setCustomView(R.layout.layout_item_tab);
                TextView tabTextView =  tabAt.getCustomView().findViewById(R.id.tab_content);
                View indicatorView = tabAt.getCustomView().findViewById(R.id.tab_indicator);
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tabTextView.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.a54_black));
                tabTextView.setPadding(ResUtil.dip2px(5), 0, ResUtil.dip2px(5), 0);
                indicatorView.setVisibility(GONE);
                tabTextView.setGravity(Gravity.CENTER);
                tabTextView.setText(item1.getTitle());
                tabLayout.addTab(tabAt, false);
            }
            recyclerView.setTag(menuTempModel.getMenu().getTitle());
            // Restores the tab saved in the model; the saved index must be below the number of
            // feeds or getTabAt returns null.
            tabLayout.getTabAt(menuTempModel.getTabSelectPosition()).select();
            // Load-more asks the remote side for the next block of 50 for the selected tab, with
            // code 69 and from 900. With 30 items shown it sends start=30&end=80.
            recyclerView.setOnRightLoadMoreListner(() -> sendMessage("menuData" + "?" + "id=" + menuTempModel.getId() + "&position=" + tabLayout.getSelectedTabPosition() + "&start=" + recyclerView.getMultipleItemQuickAdapter().getList().size() + "&end=" + (recyclerView.getMultipleItemQuickAdapter().getList().size() + 50), 69, 900));
            recyclerView.smoothScrollTo(menuTempModel.getHorizontalPosition());
            recyclerView.setOnScrollPosition(posoition -> {
                menuTempModel.setHorizontalPosition(posoition);
                linearLayoutManager.smoothScrollToPosition(parentRecyclerView, new RecyclerView.State(), menuTempModel.getVerticalPosition());
                map.clear();
                map.put("position", menuTempModel.getVerticalPosition());
                map.put("subPosition", posoition);
                // Unlike the plain row's message, this one also carries the selected tab index.
                map.put("selectedPosition", tabLayout.getSelectedTabPosition());
                map.put("type", 1);
                map.put("isSubFocus", true);
                sendMessage(map);
            });

            recyclerView.setOnClickRightItemListener(homeFeed -> {
                if (onClickRightItemListener != null) {
                    onClickRightItemListener.onClickRightItem(homeFeed);
                    linearLayoutManager.smoothScrollToPosition(parentRecyclerView, new RecyclerView.State(), menuTempModel.getVerticalPosition());
                }
            });
        }

        /**
         * Pins the strip's minimum height to its current height so that clearing the items does
         * not collapse the row. A height of 0, as before the first layout, sets no minimum.
         */
        private void changeRecyclerData(SameHomeRightRecyclerView recyclerView, int position, MenuModel itemModel, int verticalPosition) {
            int measuredHeight = recyclerView.getMeasuredHeight();//当前的高度
            if (measuredHeight > 0) {
                recyclerView.setMinimumHeight(measuredHeight);
            }
            // The tab index is saved in the model so that a later bind selects the same tab.
            itemModel.setTabSelectPosition(position);
            if (itemModel.getList() != null) {
                int beforeSize = recyclerView.getMultipleItemQuickAdapter().getList().size();
                // Cached items for the tab are appended directly. Without them a data request is
                // sent instead; after the clear in onTabSelected its range is start=0&end=50.
                if (itemModel.getList().get(position).getItemList() != null) {
                    recyclerView.getMultipleItemQuickAdapter().getList().addAll(itemModel.getList().get(position).getItemList());
                } else {
                    sendMessage("menuData" + "?" + "id=" + itemModel.getId() + "&position=" + position + "&start=" + recyclerView.getMultipleItemQuickAdapter().getList().size() + "&end=" + (recyclerView.getMultipleItemQuickAdapter().getList().size() + 50), 69, 900);
                }
                recyclerView.getMultipleItemQuickAdapter().notifyItemChanged(beforeSize, recyclerView.getMultipleItemQuickAdapter().getList().size());
                // Redraws every inner item after the tab's data changes.
                recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
                // The focus message resets subPosition to 0 for the newly selected tab and reports
                // this row's position.
                map.clear();
                map.put("position", verticalPosition);
                map.put("subPosition", 0);
                map.put("selectedPosition", position);
                map.put("type", 1);
                map.put("isSubFocus", true);
                sendMessage(map);
            }
        }

        /**
         * Returns the adapter's data as MenuModel items; the idle-scroll handler indexes it with
         * scrollTo.
         */
        public List<MenuModel> getList() {
            return super.getData();
        }

    }


    /**
     * Receives the HomeFeed tapped inside any row's inner strip.
     */
    public interface OnClickRightItemListener {
        void onClickRightItem(HomeFeed homeFeed);
    }

    /**
     * onClickMenu fires on icon or title taps with the row's adapter position. onScrollPosition
     * fires at scroll idle with the target row and that row's saved horizontal position.
     */
    public interface OnScrollPosition {
        void onClickMenu(int position, MenuModel menuModel);

        void onScrollPosition(int position, int subPosition);
    }
}
