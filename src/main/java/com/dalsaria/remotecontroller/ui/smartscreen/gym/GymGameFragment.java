/*
 * Shows a category's game rows in a SameGymRecyclerView and reports scroll positions over the WAN
 * link. Arguments written by newInstance are read back in onCreate. Injection and view binding
 * happen in onCreateView, and onViewCreated wires the listeners. loadData asks the presenter for
 * games only while the adapter is empty, and showList appends the rows it is given, placing a
 * title header first on the first fill. Taps run the row's jump config, and scrolls become
 * position messages sent through LongMessageSender.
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
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.a.b_2;

import java.util.HashMap;
import java.util.List;

public class GymGameFragment extends BaseFragment implements GymView {

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.fragment_same_controller_right)
    SameGymRecyclerView fragmentSameControllerRight;

    @Inject
    GymListPresenter presenter;

    /**
     * Read from the "vId" argument and passed with categoryId to loadGames; 0 when the argument is
     * absent.
     */
    private int videoId;
    private int categoryId;
    private String title;
    /**
     * Reused by every position report and cleared before each one, so keys from an earlier send
     * never linger.
     */
    private HashMap params = new HashMap<>();


    /**
     * Stores title, pid as "cId" and videoid as "vId", the keys onCreate reads back; arguments
     * survive fragment recreation, unlike plain fields.
     */
    public static GymGameFragment newInstance(String title , int pid, int videoid, int gameid) {
        GymGameFragment fragment = new GymGameFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("cId", pid);
        args.putInt("vId", videoid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing int keys fall back to 0, so a bare bundle yields category 0 and video 0.
        title = getArguments().getString("title");
        categoryId = getArguments().getInt("cId", 0);
        videoId = getArguments().getInt("vId", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_same_controller_gym_game, container, false);
        // The presenter field and both bound views must be set here, before onViewCreated and the
        // listeners use them.
        getViewerComponent().inject(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refresh and load-more are both switched off below, so the listener only closes an
        // indicator that is already open.
        b_2 bottomView = new b_2(view.getContext());
        refreshLayout.setBottomView(bottomView);
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Closes the indicator after 500 ms; nothing is reloaded.
                refreshLayout.postDelayed(() -> refreshLayout.finishRefreshing(), 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.postDelayed(() -> refreshLayout.finishLoadmore(), 500);
            }
        });

        // Each scroll target from the list is forwarded as a position report.
        fragmentSameControllerRight.setOnScrollToListener(this::requestPosition);

        fragmentSameControllerRight.setOnItemClickListener(this::openItem);

    }

    /**
     * The same index goes into both slots; scrolling to 4 reports position 4 and subPosition 4.
     */
    private void requestPosition(int position) {
        reportPosition(position,position);
    }

    /**
     * Only list and game item models carry a jump config, and other models are ignored. When
     * dealWithJumpConfig returns false, the support toast is shown. Any exception raised while
     * jumping is printed and swallowed, so a tap does not crash the fragment.
     */
    private void openItem(BaseModel baseModel) {
        try {
            if (baseModel instanceof GymListItemModel) {
                if (!JumpUtil.dealWithJumpConfig(getContext(), ((GymListItemModel) baseModel).getJumpConfig())) {
                    showToast(getString(R.string.toast_support));
                }
            } else if (baseModel instanceof GymGameItemModel) {
                if (!JumpUtil.dealWithJumpConfig(getContext(), ((GymGameItemModel) baseModel).getJumpConfig())) {
                    showToast(getString(R.string.toast_support));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches only while the adapter holds no rows. The first showList always adds at least the
     * header, so later calls do nothing.
     */
    public void loadData() {
        if (fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().isEmpty()) {
            presenter.loadGames(categoryId, videoId);
        }
    }

    /**
     * Changes the caller's list by inserting a header (type 0, this title) at index 0, but only on
     * the first fill. Example: with an empty adapter and 3 items, the adapter ends with 4 rows,
     * header first; a second call with 2 items appends 2 rows and no header.
     */
    public void showList(List<GymListModel> lists) {
        if (fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().isEmpty()) {
            GymListModel header = new GymListModel();
            header.setType(0);
            header.setTitle(title);
            lists.add(0,header);
        }
        fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().addAll(lists);
        // Notifies a full data change, since rows were added directly to the backing list without
        // position notifications.
        fragmentSameControllerRight.getMultipleItemQuickAdapter().notifyDataSetChanged();
    }

    /**
     * The host must be a BaseActivity or the cast fails; when detached, nothing happens.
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
     * When the WAN link is down, this only shows a toast and sends nothing. Otherwise it builds a
     * launcher command with code 71. The params map becomes a JSON string through the adapted Gson
     * and is nested inside the EtnaData, which the plain Gson serialises for the MAGIC_CONTROL
     * channel.
     */
    private void reportPosition(int position,int subPosition) {
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(getContext(), RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        params.clear();
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        etnaData.setCommanderCode(71);
        // Both keys take subPosition, and type is fixed at 10.
        params.put("position", subPosition);
        params.put("subPosition", subPosition);
        params.put("type", 10);
        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(params));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(etnaData));
    }
}
