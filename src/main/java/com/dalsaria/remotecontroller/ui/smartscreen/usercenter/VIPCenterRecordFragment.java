/*
 * Shows one right-hand page of the user center as a flat list of SecondVideoModel items under a
 * title row, and reports list focus to the connected device. It follows the same flow as
 * VIPCenterFragment: newInstance derives a type from the menu position, and onCreate reads the
 * arguments back. loadData picks between a records page request and a video records request, and
 * showList fills the list. The layout, the list view type and the position-to-type mapping differ
 * from that fragment.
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
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameUserCenterRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.ui.smartscreen.second.MovieFilterView;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class VIPCenterRecordFragment extends BaseFragment implements MovieFilterView {

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.fragment_same_controller_right)
    SameUserCenterRecyclerView fragmentSameControllerRight;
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
     * Either 1, 3 or 4 as derived in newInstance, or 0 when no type was stored; it selects the
     * request in loadData.
     */
    private int type;
    private int leftPosition;

    @Inject
    VipCenterPresenterImpl presenter;

    public VIPCenterRecordFragment() {
    }

    /**
     * The mapping is position 3 to type 1, 2 to 4 and 5 to 3. Any other position stores no type,
     * so getInt in onCreate yields 0. For example, position 0 reaches loadVideoRecords with type
     * 0. onCreate reads getArguments() without a null check, so the fragment must be created here.
     */
    public static VIPCenterRecordFragment newInstance(String title, int position) {
        VIPCenterRecordFragment fragment = new VIPCenterRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("left_position", position);
        switch (position) {
            case 3:
                bundle.putInt("type", 1);
                break;
            case 2:
                bundle.putInt("type", 4);
                break;
            case 5:
                bundle.putInt("type", 3);
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        type = getArguments().getInt("type");
        leftPosition = getArguments().getInt("left_position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a different layout from VIPCenterFragment, but one with the same refreshLayout and
        // list ids.
        View view = inflater.inflate(R.layout.fragment_same_controller_movie_right_single, container, false);
        getViewerComponent().inject(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.lcodecore.tkrefreshlayout.a.b_2 footerView = new com.lcodecore.tkrefreshlayout.a.b_2(view.getContext());
        refreshLayout.setBottomView(footerView);
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setAutoLoadMore(false);
        // Refresh and load-more are disabled, so the listener below only ends an animation after
        // 1500 ms if they are enabled again.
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
        fragmentSameControllerRight.setOnScrollToListener(this::reportSubFocus);
        fragmentSameControllerRight.setOnItemClickListener(new SameUserCenterRecyclerView.CenterItemClickListener() {
            @Override
            public void onItemClick(SecondVideoModel movieFilterMovie) {
                try {
                    // A false result from JumpUtil shows the toast_support message, and any
                    // exception is printed and swallowed.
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
     * Builds the same code 71 launcher command as VIPCenterFragment, with params position,
     * subPosition, isSubFocus true and type 4; the adapted Gson serializes both the params and the
     * envelope.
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
     * Type 4 (position 2) calls loadRecordsPage with the token, pageNum and two zeros. Any other
     * type calls loadVideoRecords with the token, the type and pageNum; for example, position 3
     * gives type 1 and so loadVideoRecords(token, 1, 1).
     */
    public void loadData() {
        switch (type) {
            case 4:
                presenter.loadRecordsPage(SpUtils.getDefaultString("token", ""), pageNum, 0, 0);
                break;
            default:
                presenter.loadVideoRecords(SpUtils.getDefaultString("token", ""), type, pageNum);
                break;

        }
    }


    /**
     * The adapter data is cleared first, so a title item with pType 0 and the menu title is always
     * inserted at index 0 of the caller's list, which must be mutable. For example, five videos
     * passed in become six rows with the title first.
     */
    public void showList(List<SecondVideoModel> secondVideoModels) {
        fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().clear();
        if (fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().isEmpty()) {
            SecondVideoModel movieFilterMovie = new SecondVideoModel();
            movieFilterMovie.setpType(0);
            movieFilterMovie.setTitle(title);
            secondVideoModels.add(0, movieFilterMovie);
        }

        fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().addAll(secondVideoModels);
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
