/*
 * Shows a paged video list with pull-to-refresh and load-more. pageIndex and totalPageSize are the
 * paging state, and VideoPresenter works with them by clearing or trimming the adapter list it
 * gets from returnList before calling back onRequestVideoList. RxBus2 subscriptions forward login,
 * collect and watch-record events to the presenter for the fragment's whole life. Jump-config
 * events are handled only between onResume and onPause, and are sent to the remote side through
 * WanConnectionManager. The public loadData and stopPlay set the recycler view's front flag and
 * resume or pause Jzvd playback.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.CollectEvent;
import com.dalsaria.remotecontroller.event.JumpConfigEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.event.VideoRecordEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnLoadMoreOrRefreshListener;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.ui.main.hot.view.VideoRecyclerView;
import com.dalsaria.remotecontroller.ui.main.hot.vm.VideoItemVM;
import com.dalsaria.remotecontroller.util.DataAnalyzeUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.rxbus.RestrictedSubscriber;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.rxbus.RxBusSubscription;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;


public class VideoFragment extends BaseFragment implements OnLoadMoreOrRefreshListener, VideoContract.IVideoViewer {

    @Inject
    VideoPresenter presenter;
    /**
     * Cached root view. onCreateView inflates and wires everything only while this is null, so
     * later calls return the same tree with its listeners and subscriptions.
     */
    private View view;

    private RxBusSubscription<CollectEvent> collectEventRxBusSubscription;
    private RxBusSubscription<JumpConfigEvent> jumpConfigEventRxBusSubscription;
    /**
     * Registered once per fragment instance in register and unregistered in onDestroy.
     */
    private RxBusSubscription<UserInfoEvent> loginEventRxBusSubscription;
    private RxBusSubscription<VideoRecordEvent> videoRecordEventRxBusSubscription;


    private VideoRecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Starts at 1 until the first page response reports the real count through onRequestPageSize.
     */
    private int totalPageSize = 1;
    /**
     * The last requested page, starting at 1. With totalPageSize 3, load-more requests pages 2 and
     * 3, and at page 3 it shows the end footer instead of requesting more.
     */
    private int pageIndex = 1;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Building the view only once keeps the subscriptions in register from being duplicated
        // when the fragment's view is requested again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_video, container, false);
            refreshLayout = view.findViewById(R.id.refreshLayout);
            recyclerView = view.findViewById(R.id.video_recyclerView);
            SinaRefreshView headerView = new SinaRefreshView(view.getContext());
            headerView.setArrowResource(R.mipmap.icon_arrow);
            headerView.setTextColor(0xffffffff);
            refreshLayout.setHeaderView(headerView);
            refreshLayout.setMaxHeadHeight(80);
            // Bottom paging is driven by the recycler view's OnLoadMoreOrRefreshListener, not by
            // the refresh layout.
            refreshLayout.setEnableLoadmore(false);
            // Injection must come before the listeners and register below, because they all call
            // presenter.
            getViewerComponent().inject(this);
            recyclerView.setOnLoadMoreOrRefreshListener(this);
            refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                    Jzvd.releaseAllVideos();
                    refreshLayout.postDelayed(refreshLayout::finishLoadmore, 2000);
                }

                @Override
                public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                    // Going back to page 1 makes the presenter clear the list and re-read the
                    // total page count. The delayed finishRefreshing closes the header after 2000
                    // ms even if no response arrives.
                    pageIndex = 1;
                    Jzvd.releaseAllVideos();
                    presenter.requestVideoList(SpUtil.getString("token", ""), pageIndex);
                    refreshLayout.postDelayed(refreshLayout::finishRefreshing, 2000);
                }
            });
            register();
        }
        return view;
    }


    private void register() {

        // The null check lets the login subscription be created only once for this instance.
        if (loginEventRxBusSubscription == null) {
            loginEventRxBusSubscription = RxBus2.get().register(UserInfoEvent.class);
            loginEventRxBusSubscription
                    .subscribeOn(RxCompat.getSchedulerOnDb())
                    .observeOn(RxCompat.getSchedulerOnMain())
                    .subscribe(new RestrictedSubscriber<UserInfoEvent>() {
                        @Override
                        public void onNextCompat(UserInfoEvent userInfoEvent) {
                            // 登录成功之后，影视应该清空然后重新添加
                            pageIndex = 1;
                            presenter.requestVideoList(SpUtil.getString("token", ""), pageIndex);

                        }
                    });
        }

        // Each collect event is forwarded with the stored token. The presenter's response then
        // redraws the matching row through onRefreshList.
        collectEventRxBusSubscription = RxBus2.get().register(CollectEvent.class);
        collectEventRxBusSubscription
                .subscribeOn(RxCompat.getSchedulerOnDb())
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(collectEventRxBusSubscription.new RestrictedSubscriber<CollectEvent>() {
                    @Override
                    public void onNextCompat(CollectEvent collectEvent) {
                        presenter.onRequestCollect(SpUtil.getString("token", ""), collectEvent.getRid(), collectEvent.getStatus());
                    }
                });

        // Playback progress events become watch-history requests, and the presenter ignores their
        // result.
        videoRecordEventRxBusSubscription = RxBus2.get().register(VideoRecordEvent.class);
        videoRecordEventRxBusSubscription.subscribeOn(RxCompat.getSchedulerOnDb())
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(videoRecordEventRxBusSubscription.new RestrictedSubscriber<VideoRecordEvent>() {
                    @Override
                    public void onNextCompat(VideoRecordEvent videoRecordEvent) {
                        presenter.onRequestLookAtItRecord(SpUtil.getString("token", ""), videoRecordEvent.getId(), videoRecordEvent.getProgressTime(), videoRecordEvent.getTotalTime());
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // These subscriptions last until the fragment is destroyed, unlike the jump-config one,
        // which onPause drops.
        if (loginEventRxBusSubscription != null) {
            RxBus2.get().unregister(UserInfoEvent.class, loginEventRxBusSubscription);
        }
        if (collectEventRxBusSubscription != null) {
            RxBus2.get().unregister(CollectEvent.class, collectEventRxBusSubscription);
        }
        if (videoRecordEventRxBusSubscription != null) {
            RxBus2.get().unregister(VideoRecordEvent.class, videoRecordEventRxBusSubscription);
        }
    }


    @Override
    public void onRequestVideoList(List<VideoItemVM> list) {
        // Clearing the loading flag allows another load-more. Only a first-page response closes
        // the refresh header. After a failed request the list passed in is either the adapter's
        // own list or an empty one.
        recyclerView.setLoading(false);
        if (pageIndex == 1) {
            refreshLayout.finishRefreshing();
        }
        recyclerView.setData(list);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPageSize 2 and pageIndex 2, 3 > 2, so nothing is requested. The last
        // row, the footer the presenter appended, becomes an end-of-list text row and is redrawn.
        // This path needs at least one row in the list.
        if (pageIndex + 1 > totalPageSize) {

            List<VideoItemVM> list = recyclerView.getMultiSeizeAdapter().getList();

            VideoItemVM emptyVideoItemVM = list.get(list.size() - 1);
            emptyVideoItemVM.setViewType(1);
            emptyVideoItemVM.setContent("已经到底了···");
            recyclerView.getMultiSeizeAdapter()
                    .notifyItemRangeChanged(recyclerView.getMultiSeizeAdapter().getList().size() - 1, 1);
        } else {
            pageIndex += 1;
            presenter.requestVideoList(SpUtil.getString("token", ""), pageIndex);
        }

    }

    @Override
    public void onRefresh() {
        // Same reset as pull-to-refresh: page 1 makes the presenter clear the adapter list before
        // adding rows.
        pageIndex = 1;
        presenter.requestVideoList(SpUtil.getString("token", ""), pageIndex);
    }

    /**
     * 更改影视id 相同的图标状态
     */
    @Override
    public void onRefreshList(VideoItemVM videoItemVM) {
        // The item comes from VideoPresenter.onRequestCollect and is null when no row's film id
        // matched.
        recyclerView.notifyItemImg(videoItemVM);

    }

    @Override
    public List<VideoItemVM> returnList() {
        // VideoPresenter clears, trims and appends to whatever this returns, so it must be the
        // list the adapter displays.
        return recyclerView.getMultiSeizeAdapter().getList();

    }

    @Override
    public void onRequestPageSize(int num) {
        // Only first-page responses call this, so later pages keep the earlier total.
        this.totalPageSize = num;
    }

    @Override
    public void showLoading() {
        // Skips the dialog when the fragment is detached. The cast needs the host activity to be a
        // MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showLoadingDialog("");
        }
    }

    @Override
    public void disLoading() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).cancelLoadingView();
        }
    }



    public void loadData() {
        // Does nothing before onCreateView has built the recycler view. With rows already shown it
        // only resumes playback; with an empty list it requests the current pageIndex.
        if (recyclerView != null && recyclerView.getMultiSeizeAdapter() != null) {

            if (recyclerView != null) {
                recyclerView.setFront(true);
            }
            if (recyclerView.getMultiSeizeAdapter().getList() != null && !recyclerView.getMultiSeizeAdapter().getList().isEmpty()) {
                Jzvd.goOnPlayOnResume();
            } else {
                presenter.requestVideoList(SpUtil.getString("token", ""), pageIndex);
            }

        }
    }

    public void stopPlay() {
        // Counterpart of loadData: marks the list as not in front, then pauses Jzvd playback.
        if (recyclerView != null) {
            recyclerView.setFront(false);
        }
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 跳转到播放页面
        if (jumpConfigEventRxBusSubscription == null) {
            jumpConfigEventRxBusSubscription = RxBus2.get().register(JumpConfigEvent.class);
            jumpConfigEventRxBusSubscription
                    .subscribeOn(RxCompat.getSchedulerOnDb())
                    .observeOn(RxCompat.getSchedulerOnMain())
                    .subscribe(jumpConfigEventRxBusSubscription.new RestrictedSubscriber<JumpConfigEvent>() {
                        @Override
                        public void onNextCompat(JumpConfigEvent configEvent) {
                            toPlay(configEvent);
                        }
                    });
        }

        Jzvd.goOnPlayOnResume();
        // Records an analytics event each time the fragment resumes.
        DataAnalyzeUtil.getInstance().addEvent("Channel", "随心看", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();

        if (jumpConfigEventRxBusSubscription != null) {
            RxBus2.get().unregister(JumpConfigEvent.class, jumpConfigEventRxBusSubscription);
            jumpConfigEventRxBusSubscription = null;
        }
    }

    final void toPlay(JumpConfigEvent configEvent) {
        // Without a WAN user connection the jump is dropped and only a toast is shown.
        if (!WanConnectionManager.getInstance().isUserConnected()) {
            showToast(getString(R.string.connect_broken));
            return;
        }
        WanMessageData wanMessageData = new WanMessageData();
        WanMessageCommand wanMessageCommand = new WanMessageCommand();
        // Builds a JumpConfig command whose params carry the event's jump config. It is serialised
        // with Gson and reparsed into a JSONObject, the type sendMessage takes.
        wanMessageData.setCommand(wanMessageCommand);
        wanMessageCommand.setCommand("JumpConfig");
        wanMessageCommand.setValue("1100");
        wanMessageCommand.setParams(configEvent.getJumpConfig());
        try {
            JSONObject jsonObject = new JSONObject(GsonHelper.getOriginalGson().toJson(wanMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
