/*
 * Lists the teams of one category and loads further pages on demand. loadData asks the presenter
 * for teams only while the adapter is empty. showList fills the list only on its first call. A
 * tapped GymLoadMore row requests the next page with the parameters it carries. getItems returns
 * the adapter's backing list, and updateItem redraws a range of it, so rows changed in that list
 * appear once the range is notified. Scrolls are reported over the WAN link in the same way as in
 * the game fragment.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameGymRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.BaseModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymGameItemModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymListItemModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymLoadMore;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.a.b_2;

import java.util.HashMap;
import java.util.List;

public class GymTeamFragment extends BaseFragment implements GymView {

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.fragment_same_controller_right)
    SameGymRecyclerView fragmentSameControllerRight;

    @Inject
    GymListPresenter presenter;


    /**
     * Read from the "cId" argument and passed to loadTeams; 0 when absent.
     */
    private int categoryId;
    /**
     * Reused by every position report and cleared before each one.
     */
    private HashMap params = new HashMap<>();

    /**
     * Stores pid under "cId", the key onCreate reads.
     */
    public static GymTeamFragment newInstance(int pid, int position) {
        GymTeamFragment fragment = new GymTeamFragment();
        Bundle args = new Bundle();
        args.putInt("cId", pid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getArguments().getInt("cId", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_same_controller_gym_game, container, false);
        getViewerComponent().inject(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        b_2 bottomView = new b_2(view.getContext());
        refreshLayout.setBottomView(bottomView);
        refreshLayout.setMaxHeadHeight(80);
        // Auto load-more is set, but refresh and load-more gestures are both disabled below;
        // further pages come from tapped GymLoadMore rows.
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Closes the indicator after 1.5 s without loading anything.
                refreshLayout.postDelayed(() -> refreshLayout.finishRefreshing(), 1500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.postDelayed(() -> refreshLayout.finishLoadmore(), 1500);
            }
        });

        fragmentSameControllerRight.setOnScrollToListener(this::requestPosition);

        // Unlike the game fragment, this listener ignores the jump result, so no toast appears for
        // an unsupported config. Exceptions are printed and swallowed.
        fragmentSameControllerRight.setOnItemClickListener(new SameGymRecyclerView.OnGymItemClickListener() {
            @Override
            public void onItemClick(BaseModel baseModel) {

                try {
                    if (baseModel instanceof GymListItemModel) {
                        JumpUtil.dealWithJumpConfig(getContext(), ((GymListItemModel) baseModel).getJumpConfig());
                    } else if (baseModel instanceof GymGameItemModel) {
                        JumpUtil.dealWithJumpConfig(getContext(), ((GymGameItemModel) baseModel).getJumpConfig());
                    } else if (baseModel instanceof GymLoadMore) {
                        // The page request carries the row's type, keyword and page from its
                        // param, plus the row's own position.
                        GymLoadMore model = (GymLoadMore) baseModel;
                        presenter.loadTeamPage(model.getParam().getType(),
                                model.getParam().getKw(),
                                model.getParam().getPage(),
                                model.getPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void requestPosition(int position) {
        reportPosition(position, position);
    }

    /**
     * Fetches only while the adapter is empty, so switching back to this page does not refetch
     * once rows exist.
     */
    public void loadData() {
        if (fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().isEmpty()) {
            presenter.loadTeams(categoryId);
        }
    }

    /**
     * Only the first batch is shown, with no header row. Example: an empty adapter given 5 items
     * shows 5 rows, while a call made after rows exist adds nothing.
     */
    public void showList(List<GymListModel> lists) {
        if (fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().isEmpty()) {
            fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().addAll(lists);
            fragmentSameControllerRight.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }
    }

    /**
     * position and count are passed to the adapter unchanged.
     */
    public void updateItem(int position, int count) {
        // Rebinds count rows from position; (6, 2) redraws rows 6 and 7.
        fragmentSameControllerRight.getMultipleItemQuickAdapter().notifyItemRangeChanged(position, count);
    }

    /**
     * The host must be a BaseActivity; when detached, nothing happens.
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

    /**
     * Returns the adapter's own list, not a copy; edits show after updateItem or another notify.
     */
    public List<GymListModel> getItems() {
        return fragmentSameControllerRight.getMultipleItemQuickAdapter().getData();
    }

    /**
     * Without a WAN connection it shows a toast and returns. Otherwise it sends command code 71
     * with position and subPosition both set to subPosition and type 10, nesting the params JSON
     * inside the EtnaData JSON.
     */
    private void reportPosition(int position, int subPosition) {
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(getContext(), RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        params.clear();
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        etnaData.setCommanderCode(71);
        params.put("position", subPosition);
        params.put("subPosition", subPosition);
        params.put("type", 10);
        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(params));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(etnaData));
    }
}
