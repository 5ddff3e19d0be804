/*
 * Shows one navigation channel as a list of hot items with pull-to-refresh, and auto-scrolls that
 * list. newInstance stores the channel id and title in the arguments, and onCreate reads them
 * back. The first onCreateView inflates the layout, injects the presenter, configures the refresh
 * header and subscribes to UserInfoEvent. After that, a user-info event, loadData on an empty
 * list, or a tap on an error item each asks the presenter for the channel data.
 * onRequestNavigation then replaces the adapter contents and starts auto-scroll three seconds
 * later, and onPause stops it again.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.NavigationModel;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnItemViewHolderListener;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.ui.main.hot.view.HotRecyclerView;
import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;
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

public class HotFragment extends BaseFragment implements OnItemViewHolderListener, HotContract.IHotViewer {
    private View view;
    private HotRecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private String title;
    /**
     * Channel id sent with every presenter request; it comes from the arguments, which a later
     * onCreate reads again.
     */
    private int navigationId;

    /**
     * Held so that onDestroy can unregister the same subscription from RxBus2.
     */
    private RxBusSubscription<UserInfoEvent> loginEventRxBusSubscription;

    @Inject
    HotPresenter hotPresenter;

    public static HotFragment newInstance(NavigationModel navigationModel) {
        HotFragment hotFragment = new HotFragment();
        Bundle bundle = new Bundle();
        // The keys "navigationId" and "navigationTitle" must match the ones read in onCreate.
        bundle.putInt("navigationId", navigationModel.getId());
        bundle.putString("navigationTitle", navigationModel.getTitle());
        hotFragment.setArguments(bundle);
        return hotFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        title = bundle.getString("navigationTitle");
        navigationId = bundle.getInt("navigationId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only the first time, so injection, listeners and the bus subscription are not
        // repeated when the view is recreated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_hot, container, false);
            recyclerView = view.findViewById(R.id.hot_recyclerView);
            refreshLayout = view.findViewById(R.id.refreshLayout);
            // Injection must come before register, because the event callback calls hotPresenter.
            getViewerComponent().inject(this);
            recyclerView.setOnItemViewHolderListener(this);
            recyclerView.setFragmentManager(getChildFragmentManager());

            SinaRefreshView sinaRefreshView = new SinaRefreshView(view.getContext());
            sinaRefreshView.setArrowResource(R.mipmap.icon_arrow);
            sinaRefreshView.setTextColor(0xffffffff);
            refreshLayout.setHeaderView(sinaRefreshView);
            // A tap on list items reaches onItemViewClick through the listener set above, and the
            // child fragment manager is what the list needs to host child fragments such as the
            // banner pages.
            refreshLayout.setMaxHeadHeight(80);
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout tkRefreshLayout) {
                    // Refreshing does not reload data; the header simply closes after 1500 ms.
                    tkRefreshLayout.postDelayed(() -> tkRefreshLayout.finishRefreshing(), 1500);
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout tkRefreshLayout) {

                }
            });
            register();
        }
        return view;
    }

    private void register() {
        // The null check stops a second subscription if register is ever called again.
        if (loginEventRxBusSubscription == null) {
            loginEventRxBusSubscription = RxBus2.get().register(UserInfoEvent.class);
            loginEventRxBusSubscription.subscribeOn(RxCompat.getSchedulerOnDb())
                    .observeOn(RxCompat.getSchedulerOnMain())
                    .subscribe(new RestrictedSubscriber<UserInfoEvent>() {
                        @Override
                        public void onNextCompat(UserInfoEvent userInfoEvent) {
                            // Each user-info event reloads the channel with the stored token, or
                            // an empty string when none is saved; results arrive on the main
                            // scheduler.
                            hotPresenter.requestHotNavigation(SpUtil.getString("token", ""), navigationId);
                        }
                    });
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * Does nothing before the view and adapter exist. If the list is null or empty it requests
     * data; otherwise it only restarts auto-scroll after 3000 ms.
     */
    public void loadData() {
        if (recyclerView != null && recyclerView.getMultiSeizeAdapter() != null) {
            if (recyclerView.getMultiSeizeAdapter().getList() == null || recyclerView.getMultiSeizeAdapter().getList().isEmpty()) {
                hotPresenter.requestHotNavigation(SpUtil.getString("token", ""), navigationId);
            } else {
                recyclerView.postDelayed(() -> recyclerView.startAutoScroll(title), 3000);
            }
        }
    }

    @Override
    public void onItemViewClick(int viewType, int position) {
        // view type 5 is the error item; clicking it retries the request
        if (viewType == 5) {
            hotPresenter.requestHotNavigation(SpUtil.getString("token", ""), navigationId);
        }
    }

    @Override
    public void onItemViewHolderLongClick(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the fragment whose title equals this fixed literal loads on resume, but every
        // channel logs a "Channel" event with its title.
        if ("首页".equals(title)) loadData();
        DataAnalyzeUtil.getInstance().addEvent("Channel", title, null);
    }

    @Override
    public void onRequestNavigation(List<HotItemVM> hotModelList) {
        // The existing items are cleared first, so each response replaces the list rather than
        // appending to it.
        recyclerView.getMultiSeizeAdapter().getList().clear();
        recyclerView.getMultiSeizeAdapter().getList().addAll(hotModelList);
        recyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
        // Auto-scroll starts 3000 ms after new data arrives; onPause stops it.
        recyclerView.postDelayed(() -> recyclerView.startAutoScroll(title), 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        recyclerView.stopAutoScroll();
    }

    @Override
    public void showLoading() {
        // The host activity must be a MainActivity, or the cast throws; when the fragment is
        // detached the call is skipped.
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

    @Override
    public List<HotItemVM> returnList() {
        // Returns the adapter's own list, so changes made by a caller show up in the adapter.
        return recyclerView.getMultiSeizeAdapter().getList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in register, but only if the view was ever created.
        if (loginEventRxBusSubscription != null) {
            RxBus2.get().unregister(UserInfoEvent.class, loginEventRxBusSubscription);
        }
    }
}
