/*
 * Full-screen list of video rows for one cid and vodId, loaded through SecondVideoPresenter into a
 * SameClassificationListRecyclerView inside a TwinklingRefreshLayout that can only load more. The
 * intent extras choose the data, and a new intent reloads the first page with fresh values.
 * Results arrive through showVideoList, which either appends a page or replaces the list and
 * resets paging. Scroll events go to the presenter and clicks to JumpUtil. Any HomeEventModel
 * posted on the event bus closes the screen, and leaving the screen sends one exit report over
 * LongMessageSender.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameClassificationListRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoResponseModel;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameClassificationActivity extends BaseActivity implements SameClassificationListRecyclerView.OnItemClickListener, SameClassificationListRecyclerView.OnScrollToListener, SecondVideoContract.View2 {
    private int cid;
    private int vodId;
    private SameClassificationListRecyclerView recyclerView;
    private SameClassificationListRecyclerView.MultipleItemQuickAdapter adapter;
    private TwinklingRefreshLayout refreshLayout;
    private int pageNum = 1;
    /**
     * Stays 0 until the first response, so a load-more before any data disables itself, since 1 +
     * 1 > 0.
     */
    private int totalPage;
    /**
     * Guards reportExit so that the back press and onDestroy together send at most one report.
     */
    private boolean exitReported;

    @Inject
    SecondVideoPresenter presenter;
    private SubscriptionManager<HomeEventModel> eventSubscription;

    public static void start(Context context, int cid, int vodId) {
        Intent intent = new Intent(context, SameClassificationActivity.class);
        intent.putExtra("CID", cid);
        intent.putExtra("VODID", vodId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_classification);
        getViewerComponent().inject(this);
        // The presenter is bound before readIntent asks it for the first page.
        presenter.bind(this);
        initViews();
        readIntent(getIntent());
        eventSubscription = EventBusHelper.getInstance().register(HomeEventModel.class);
        // The final observeOn delivers each event on the main thread, where finish runs.
        eventSubscription.observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    @Override
                    public void accept(HomeEventModel homeEventModel) {
                        SameClassificationActivity.this.finish();
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
    }

    private void readIntent(Intent intent) {
        // 3003 and 505 are used when the extras are absent.
        cid = intent.getIntExtra("CID", 3003);
        vodId = intent.getIntExtra("VODID", 505);
        presenter.loadFirstPage(cid, vodId);
    }


    private void initViews() {
        refreshLayout = findViewById(R.id.trl);
        refreshLayout.setEnableRefresh(false);
        recyclerView = findViewById(R.id.rv_content);
        // Spacing depends on each item's view type and position, see SpacingItemDecoration.
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setOnScrollToListener(this);
        recyclerView.setOnItemClickListener(this);
        adapter = recyclerView.getMultipleItemQuickAdapter();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.postDelayed(() -> refreshLayout.finishRefreshing(), 1500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.postDelayed(() -> refreshLayout.finishLoadmore(), 1500);
                // Once the next page would pass totalPage, load-more is switched off until
                // showVideoList receives a first page again.
                if (pageNum + 1 > totalPage) {
                    refreshLayout.setEnableLoadmore(false);
                    refreshLayout.closeHeaderOrFooter();
                    return;
                }
                pageNum += 1;
                presenter.loadPage(cid, vodId, pageNum);
            }
        });
    }

    @Override
    public void showVideoList(SecondVideoResponseModel responseModel, boolean isLoadPage) {
        if (responseModel == null) {
            return;
        }
        List<SecondVideoLineModel> data = responseModel.getList();
        // totalPage is taken from every response, including appended pages.
        totalPage = responseModel.getTotalPage();
        if (isLoadPage) {
            adapter.addData(data);
        } else {
            // A first-page response restarts paging, re-enables load-more and replaces all rows.
            pageNum = 1;
            refreshLayout.setEnableLoadmore(true);
            adapter.setNewData(data);
        }
    }

    @Override
    public void onBackPressed() {
        // reportExit runs again in onDestroy, but exitReported makes that second call do nothing.
        super.onBackPressed();
        reportExit();
    }

    @Override
    protected void onDestroy() {
        // Reported before super.onDestroy; the event bus subscription is removed afterwards so no
        // later event calls finish.
        reportExit();
        super.onDestroy();
        if (eventSubscription != null) {
            EventBusHelper.getInstance().unregister(HomeEventModel.class, eventSubscription);
        }
    }


    @Override
    public void onScrollTo(int position) {
        // Forwards the scrolled-to position together with the current cid.
        presenter.sendVipCommand(cid, position);
    }

    @Override
    public void onItemClick(SecondVideoModel item) {
        try {
            // False means the jump config is not handled and shows a toast; exceptions are logged
            // and swallowed.
            if (!JumpUtil.dealWithJumpConfig(this,
                    item.getJumpConfig())) {
                showToast(getString(R.string.toast_support));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportExit() {
        if (exitReported) {
            return;
        }
        // Set before the connection check, so an exit while disconnected shows the toast once and
        // is never retried.
        exitReported = true;
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        Map oneParams = new HashMap();
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        etnaData.setCommanderCode(71);
        // Type -1 with command code 71 marks leaving this screen; the outer EtnaData is serialized
        // with the plain Gson and the params with the adapted one.
        oneParams.put("type", -1);
        oneParams.put("cid", cid);
        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(oneParams));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(etnaData));
    }

    /**
     * Gives items of view types 0 and 100 side margins of 35 dp and all others 30 dp, with 30 dp
     * above the first item, 30 dp below the last and 5 dp between the rest.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // 设置offset

            RecyclerView.Adapter adapter = parent.getAdapter();
            // Without an adapter there are no view types to inspect, so the offsets from super are
            // kept.
            if (adapter == null) {
                return;
            }
            if (adapter.getItemViewType(parent.getChildAdapterPosition(view)) == 0 || adapter.getItemViewType(parent.getChildAdapterPosition(view)) == 100) {
                outRect.left = DisplayUtils.dpToPx(35);
                outRect.right = DisplayUtils.dpToPx(35);
            } else {
                outRect.left = DisplayUtils.dpToPx(30);
                outRect.right = DisplayUtils.dpToPx(30);
            }


            int pos = parent.getChildAdapterPosition(view);
            int count = adapter.getItemCount();
            if (pos == 0) {
                outRect.top = DisplayUtils.dpToPx(30);
            } else {
                outRect.top = DisplayUtils.dpToPx(5);
            }
            // With count 4, position 3 gets the 30 dp bottom; count > 0 keeps an empty adapter
            // from matching position -1.
            if (count > 0 && pos == count - 1) {
                outRect.bottom = DisplayUtils.dpToPx(30);
            } else {
                outRect.bottom = DisplayUtils.dpToPx(5);
            }
        }

    }
}
