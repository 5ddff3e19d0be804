/*
 * Shows a paged list of video lines under a tab header for one vod id, and sends the user's tab,
 * scroll, bottom-item and exit actions to the connected device. start puts the id in the intent.
 * handleIntent resets paging and asks the presenter for page 1. The presenter answers through
 * showSameVipList, which builds the header model from the returned list, converts the list into
 * line models, and either replaces or appends the adapter data. Load-more moves currentPage
 * forward until totalPage. Choosing a tab swaps vodId and reloads. The exit report goes out at
 * most once, on back or in onDestroy.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.StartSnapHelper;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameVipListRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameVipHeaderModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameVipListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameVipModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.header.SameVipHeaderView;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.xlog.XLog;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameVipActivity extends BaseActivity implements SameVipListRecyclerView.OnItemClickListener, SameVipListRecyclerView.OnScrollToListener, SameVipHeaderView.OnBottomItemClickListener, SameVipHeaderView.OnBottomSelectedListener, SameVipHeaderView.OnTabSelectedListener, SameVipContract.View2 {

    private static final String TAG = SameVipActivity.class.getSimpleName();

    /**
     * Only load-more is used; pull-to-refresh is turned off in initViews.
     */
    private TwinklingRefreshLayout refreshLayout;

    private SameVipListRecyclerView recyclerView;

    /**
     * 1-based page last requested: reset to 1 by handleIntent and by every full load, raised only
     * in onLoadMore.
     */
    private int currentPage = 1;

    /**
     * Taken from the latest response and it bounds load-more. It is 0 until the first response, so
     * an early load-more (1 + 1 > 0) just turns load-more off until a full load turns it back on.
     */
    private int totalPage;

    /**
     * Never reassigned here; sent with every page request and with the exit report.
     */
    private int cid = 10000;

    /**
     * Comes from the intent and is replaced by the id of a selected tab; the value 514 switches
     * the list to model type 1.
     */
    private int vodId = 0;

    /**
     * Position of the last selected tab, reused by scroll reports in onScrolledTo.
     */
    private int tabIndex = 0;

    private SameVipHeaderView tabAdapter;

    private SameVipListRecyclerView.VipListAdapter multipleItemAdapter;

    private SubscriptionManager<HomeEventModel> homeEventObserver;
    /**
     * Set once back has sent the exit report, so onDestroy does not send it again.
     */
    private boolean exitReported;

    /**
     * Package-private so SameVipActivityInjector can assign it during
     * getViewerComponent().inject(this).
     */
    SameVipPresenter presenter;

    /**
     * The id travels in the "VODID" extra, which handleIntent reads with a default of 0.
     */
    public static void start(Context context, int vodId) {
        Intent intent = new Intent(context, SameVipActivity.class);
        intent.putExtra("VODID", vodId);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_vip);
        // Injection must come before bind, because presenter stays null until inject runs.
        getViewerComponent().inject(this);
        presenter.bind(this);

        // initViews must run before handleIntent, because handleIntent calls
        // recyclerView.setModelType and recyclerView is assigned in initViews.
        initViews();
        handleIntent(getIntent());

        // Any HomeEventModel posted on the bus closes this screen; the observer is unregistered in
        // onDestroy.
        homeEventObserver = EventBusHelper.getInstance().register(HomeEventModel.class);
        homeEventObserver.observeOn(RxSchedulers.mainThread())
                .observeOn(RxSchedulers.io())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    @Override
                    public void accept(HomeEventModel homeEventModel) {
                        finish();
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        vodId = intent.getIntExtra("VODID", 0);
        // Paging and the tab both restart, because the request below always asks for page 1.
        currentPage = 1;
        tabIndex = 0;
        presenter.loadSameVip(cid, vodId, "21800");
        // The same 514 check appears in onTabSelected, so the two must be changed together.
        if (vodId == 514) {
            recyclerView.setModelType(1);
        } else {
            recyclerView.setModelType(0);
        }
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.trl);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Because refresh is disabled, this only closes the header after 1.5 s.
                refreshLayout.postDelayed(() -> {
                    refreshLayout.finishRefreshing();
                }, 1500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The footer closes after 1500 ms whether or not a page request started.
                refreshLayout.postDelayed(() -> {
                    refreshLayout.finishLoadmore();
                }, 1500);
                // Example: with totalPage 3, currentPage 3 gives 4 > 3 and load-more is switched
                // off; currentPage 2 becomes 3 and page 3 is requested, and the presenter passes
                // page > 1 so the result is appended.
                if (currentPage + 1 > totalPage) {
                    refreshLayout.setEnableLoadmore(false);
                    refreshLayout.closeHeaderOrFooter();
                } else {
                    currentPage = currentPage + 1;
                    presenter.loadSameVipPage(cid, vodId, "21800", currentPage);
                }
            }
        });

        recyclerView = findViewById(R.id.rv_content);
        // SpaceItemDecoration adds no offsets at adapter position 0.
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        multipleItemAdapter = recyclerView.getMultipleItemQuickAdapter();
        StartSnapHelper startSnapHelper = new StartSnapHelper();
        // Snaps scrolled items to the start edge of the list.
        startSnapHelper.attachToRecyclerView(recyclerView);
        tabAdapter = new SameVipHeaderView(this);
        // The header view scrolls with the list as an adapter header; this activity receives its
        // tab and bottom events.
        multipleItemAdapter.addHeaderView(tabAdapter);
        tabAdapter.setTabOnTabSelectedListener(this);
        recyclerView.setOnScrollToListener(this);
        recyclerView.setOnItemClickListener(this);
        tabAdapter.setOnBottomSelectedChangedListener(this);
        tabAdapter.setOnBottomItemClickListener(this);
    }

    @Override
    public void showSameVipList(SameVipModel sameVipModel, boolean isLoadMore) {
        List<SameVipModel.ListBean> data = sameVipModel.getList();
        // totalPage is updated even when the list is null and nothing else changes.
        totalPage = sameVipModel.getTotalPage();
        if (data == null) {
            return;
        }
        // The header model is built from data before data is converted; load-more results do not
        // touch the header.
        SameVipHeaderModel model = SameVipHeaderModel.createAndRemoveFromList(data);
        List<SecondVideoLineModel> secondVideoLineModels = convertToLines(data);
        if (isLoadMore) {
            multipleItemAdapter.addData(secondVideoLineModels);
        } else {
            // A full load resets paging and turns load-more back on after onLoadMore may have
            // switched it off.
            currentPage = 1;
            refreshLayout.setEnableLoadmore(true);
            multipleItemAdapter.setList((Collection) secondVideoLineModels);
            tabAdapter.setHeaderModel(model);
        }
    }

    /**
     * Converts each bean by writing the list to JSON and reading it back as line models, so fields
     * carry over by matching JSON names and fields with no match are dropped.
     */
    List<SecondVideoLineModel> convertToLines(List<SameVipModel.ListBean> model) {
        String json = GsonProvider.getAdaptedGson().toJson(model);
        Type t = new TypeToken<List<SecondVideoLineModel>>() {
        }.getType();
        return GsonProvider.getAdaptedGson().fromJson(json, t);
    }

    @Override
    public void onTabSelected(SameVipHeaderModel.Tab tab, int position) {
        tabIndex = position;
        int index = tab.getId();
        presenter.reportTabPosition(position, 0);
        if (vodId == index) {
            return;
        }
        vodId = index;

        // Clearing first leaves the list empty while the new tab's data loads.
        multipleItemAdapter.getData().clear();
        multipleItemAdapter.notifyDataSetChanged();
        if (vodId == 514) {
            recyclerView.setModelType(1);
        } else {
            recyclerView.setModelType(0);
        }
        presenter.loadSameVip(cid, index, "21800");
    }

    @Override
    public void onScrolledTo(int position) {
        XLog.debug(TAG, "onScrollTo: " + position);
        int subPosition;
        if (position < 0) {
            subPosition = 0;
        } else {
            subPosition = position + 3;
        }
        presenter.reportTabPosition(tabIndex, subPosition);
    }

    @Override
    public void onItemClick(SecondVideoModel secondVideoModel) {
        XLog.debug(TAG, "secondVideoModel:" + secondVideoModel);
        try {
            if (!JumpUtil.dealWithJumpConfig(this, secondVideoModel.getJumpConfig())) {
                showToast(getString(R.string.toast_support));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBottomSelected(int position) {
        presenter.reportBottomPosition(position);
    }

    @Override
    public void onBottomItemClick(SameVipListModel model) {
        try {
            JumpConfig jumpConfig = model.getJumpConfig();
            if (jumpConfig == null) {
                return;
            }
            if (!JumpUtil.dealWithJumpConfig(this, jumpConfig)) {
                showToast(getString(R.string.toast_support));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Items of view type 0 or 100 get 35 dp sides, all others get 30 dp, and every item except
     * position 0 gets 5 dp above and below.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                return;
            } else if (parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view)) == 0
                    || parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view)) == 100) {
                outRect.left = DisplayUtils.dpToPx(35);
                outRect.right = DisplayUtils.dpToPx(35);
            } else {
                outRect.left = DisplayUtils.dpToPx(30);
                outRect.right = DisplayUtils.dpToPx(30);
            }

            outRect.bottom = DisplayUtils.dpToPx(5);
            outRect.top = DisplayUtils.dpToPx(5);
        }
    }

    /**
     * When the WAN link is down, only a toast is shown and nothing is sent. Otherwise a launcher
     * command with code 71 carries type -1 and cid as a JSON string nested inside the outer JSON
     * message.
     */
    private void sendExitReport() {
        if (!WanConnectionManager.getInstance().isConnected()){
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        etnaData.setCommanderCode(71);
        params.put("type", -1);
        params.put("cid", cid);
        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(params));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(etnaData));
    }

    @Override
    public void onBackPressed() {
        // The flag is set even if sendExitReport returned early without sending, so onDestroy will
        // not retry.
        super.onBackPressed();
        sendExitReport();
        exitReported = true;
    }

    @Override
    protected void onDestroy() {
        // The report is sent before super.onDestroy, unless back already sent it. Unregistering the
        // observer stops later bus events from calling finish.
        if (!exitReported) {
            sendExitReport();
        }
        super.onDestroy();
        if (homeEventObserver != null) {
            EventBusHelper.getInstance().unregister(HomeEventModel.class, homeEventObserver);
        }
    }
}
