/*
 * Shows one right-hand page of the user center as a list of video lines under a title row, and
 * reports list focus to the connected device. newInstance stores the title, the left menu position
 * and a derived type in the arguments, and onCreate reads them back. loadData picks a presenter
 * request from that type, and showList fills the list from the result. Each scroll position is
 * sent as a launcher command through the presenter, and pull-to-refresh and load-more are both
 * switched off.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.ui.smartscreen.second.MovieFilterView;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class VIPCenterFragment extends BaseFragment implements MovieFilterView {

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.fragment_same_controller_right)
    SameMovieSecondRecyclerView fragmentSameControllerRight;
    /**
     * 分页加载时 可用
     */
    private int pageNum = 1;
    private int pageSize = 1;
    /**
     * Shared by every reportSubFocus call and cleared at its start.
     */
    private HashMap requestParams = new HashMap<String, Object>();
    /**
     * 左侧菜单点击参数
     */
    private String title;
    /**
     * Either 0 or 2, as derived in newInstance; it selects the request made in loadData.
     */
    private int type;
    /**
     * The left menu index given to newInstance, echoed back as position in every focus report.
     */
    private int leftPosition;

    @Inject
    VipCenterPresenterImpl presenter;

    public VIPCenterFragment() {
    }

    /**
     * Only positions 0 and 4 store a type, 0 and 2 respectively. For any other position no type is
     * stored and getInt returns 0, so position 1, for example, loads like position 0. The fragment
     * must be created here, because onCreate reads getArguments() without a null check.
     */
    public static VIPCenterFragment newInstance(String title, int position) {
        VIPCenterFragment fragment = new VIPCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("left_position", position);
        switch (position) {
            case 0:
                bundle.putInt("type", 0);
                break;
            case 4:
                bundle.putInt("type", 2);
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        leftPosition = getArguments().getInt("left_position");
        type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_same_controller_movie_right, container, false);
        getViewerComponent().inject(this);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.lcodecore.tkrefreshlayout.a.b_2 footerView = new com.lcodecore.tkrefreshlayout.a.b_2(view.getContext());
        refreshLayout.setBottomView(footerView);
        // Refresh and load-more are disabled, so the listener below only acts if they are enabled
        // again; each callback just ends its animation after 1500 ms.
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.postDelayed(() -> {
                    refreshLayout.finishRefreshing();
                }, 1500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.postDelayed(() -> {
                    refreshLayout.finishLoadmore();
                }, 1500);
            }
        });
        // Every scroll to a list position reports that position to the device.
        fragmentSameControllerRight.setOnScrollToListener(this::reportSubFocus);
        fragmentSameControllerRight.setOnItemClickListener(new SameMovieSecondRecyclerView.OnModelClickListener() {
            @Override
            public void onItemClick(SecondVideoModel movieFilterMovie) {
                try {
                    // A false result from JumpUtil shows the toast_support message. Any exception
                    // is printed and swallowed, so a bad item does not end the click handling with
                    // a crash.
                    if (!JumpUtil.dealWithJumpConfig(getContext(), movieFilterMovie.getJumpConfig())) {
                        showToast(getString(R.string.toast_support));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends launcher command code 71 with params position, subPosition, isSubFocus true and type
     * 4, using the adapted Gson for both the params and the envelope. For leftPosition 4 and a
     * scroll to item 2, the params carry position 4 and subPosition 2.
     */
    private void reportSubFocus(int subPosition) {
        requestParams.clear();
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        etnaData.setCommanderCode(71);
        requestParams.put("position", leftPosition);
        requestParams.put("subPosition", subPosition);
        requestParams.put("isSubFocus", true);
        requestParams.put("type", 4);
        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(requestParams));
        presenter.sendCommand(GsonProvider.getAdaptedGson().toJson(etnaData));
    }


    /**
     * Type 2 requests a page of video lines with the stored token and pageNum, which nothing here
     * changes from 1. Any other type requests video lines with the fixed "21800" argument.
     */
    public void loadData() {
        switch (type) {
            case 2:
                presenter.loadVideoLinesPage(SpUtils.getDefaultString("token", ""), type, pageNum);
                break;
            default:
                presenter.loadVideoLines(SpUtils.getDefaultString("token", ""), "21800");
                break;
        }
    }

    /**
     * The adapter data is cleared first, so the isEmpty check is always true and a title row is
     * always added: a line of type 0 whose single item carries the menu title. That row is
     * inserted at index 0 of the caller's list, which therefore must be mutable. For example,
     * three lines passed in become four rows with the title first.
     */
    public void showList(List<SecondVideoLineModel> videoLineModels) {
        fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().clear();
        if (fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().isEmpty()) {
            SecondVideoLineModel secondVideoLineModel = new SecondVideoLineModel();
            secondVideoLineModel.setType(0);
            SecondVideoModel movieFilterMovie = new SecondVideoModel();
            movieFilterMovie.setTitle(title);
            secondVideoLineModel.setItems(new ArrayList<SecondVideoModel>() {
                {
                    add(movieFilterMovie);
                }
            });
            videoLineModels.add(0, secondVideoLineModel);
        }
        fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().addAll(videoLineModels);
        fragmentSameControllerRight.getMultipleItemQuickAdapter().notifyDataSetChanged();
    }

    /**
     * Does nothing once the fragment is detached, and casts the host activity to BaseActivity.
     */
    public void showLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoadingDialog("");
        }
    }

    public void hideLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).cancelLoadingView();
        }
    }
}
