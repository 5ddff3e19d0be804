/*
 * Shows the special-feature list for the connected box. It loads the list through
 * SpecialAllPresenter and switches the list area between LoadSir loading, empty and success views.
 * Setup order matters: onCreate injects the presenter before initView, because initView calls
 * presenter.loadAllSpecial. A tap is passed first to ToolboxActionHandler, which decides whether
 * the action goes ahead. Only then is the item's badge cleared locally and on the server, and its
 * use reported. EventBus events close the screen, reload the list or toggle the disconnected
 * banner. The registration in onCreate is matched in onDestroy, which also sends any badges still
 * shown to the server.
 */
package com.dalsaria.remotecontroller.ui.main.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.ConnectSuccessEvent;
import com.dalsaria.remotecontroller.event.FourKTabSelectEvent;
import com.dalsaria.remotecontroller.event.SelectSpecialEvent;
import com.dalsaria.remotecontroller.loadsir.EmptyCallback;
import com.dalsaria.remotecontroller.loadsir.LoadingCallBack;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.event.ConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.report.CodeMapper;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.dialog.DoubleClickDialog;
import com.dalsaria.remotecontroller.ui.disconnect.DisconnectView;
import com.dalsaria.remotecontroller.ui.disconnect.DisconnectViewHelper;
import com.dalsaria.remotecontroller.ui.main.manager.SpecialManageActivity;
import com.dalsaria.remotecontroller.ui.main.view.FunParentRecyclerView;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.ToolboxActionHandler;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialAllActivity extends BaseActivity implements SpecialAllView, FunParentRecyclerView.OnSpecialItemClickListener {

    /**
     * Package-private so SpecialAllActivityMembersInjector can assign it; it must be set before
     * initView runs.
     */
    SpecialAllPresenter presenter;
    private FunParentRecyclerView boxListView;
    private TextView connectTextView;
    private LoadService loadService;
    private DoubleClickDialog notConnectDialog;
    private DisconnectView connectTipLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, SpecialAllActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbox);
        // Must come before initView, because initView calls presenter.loadAllSpecial.
        getViewerComponent().inject(this);
        initView();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        ImageView back = findViewById(R.id.icon_toobox_back);
        connectTextView = findViewById(R.id.icon_toobox_connect);
        boxListView = findViewById(R.id.box_list_rv);
        // The list starts on the loading view, and renderTypes later swaps it to the empty or
        // success view.
        loadService = LoadSir.getDefault().register(boxListView, null);
        loadService.showCallback(LoadingCallBack.class);
        back.setOnClickListener(this::onBackClick);
        // Stays hidden until renderTypes receives a non-empty list.
        connectTextView.setVisibility(View.INVISIBLE);
        connectTextView.setOnClickListener(this::onConnectClick);
        presenter.loadAllSpecial();
        boxListView.setOnSpecialItemClickListener(this);
        connectTipLayout = new DisconnectView(this);
        connectTipLayout.setJumpConnectListListener(this::openDeviceList);
        // These listeners are stored on a shared singleton and capture this activity instance.
        ToolboxActionHandler.getInstance().setConnectListener(this::onConnectRequired);
        ToolboxActionHandler.getInstance().setOnLineListener(this::onLoadingRetry);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onConnectClick(View v) {
        // Gson returns null for the empty default, so with no saved device the not-connected
        // dialog is shown instead of the manage screen.
        String defaultString = SpUtils.getDefaultString("&user_device", "");
        LongMessageData connectedDevice = GsonProvider.getAdaptedGson().fromJson(defaultString, LongMessageData.class);
        if (connectedDevice == null) {
            showNotConnectDialog();
        } else {
            SpecialManageActivity.start(this);
        }
    }

    private void openDeviceList() {
        DBDeviceListActivity.start(getActivity(), "特色功能");
    }
    private void onConnectRequired() {
        showNotConnectDialog();
    }

    private void onLoadingRetry() {
        presenter.loadCallStatus();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns. It checks missed calls and re-evaluates the
        // disconnected banner by calling dealConnect directly with a new event.
        presenter.loadMissedCalls();
        dealConnect(new ConnectEvent());
    }

    @Override
    public void onSpecialItemClick(int position, FunModel item) {
        // A false result means the action did not go ahead, so the badge stays and nothing is
        // reported.
        if (!ToolboxActionHandler.getInstance().handleFunction(item, this)) {
            return;
        }
        //清除Item
        if (item.getShowBadge() == 1) {
            // Clears the badge in three places: on the model, in the adapter row and on the server
            // through updateReadState.
            item.setShowBadge(0);
            boxListView.getSpecialAdapter().clearBadge(position);
            presenter.updateReadState(item.getType());
        }
        reportItemUsage(item);
    }

    /**
     * Reports the item's type code together with its position in the saved shortcut list for the
     * current device. indexOf finds the item through FunModel.equals. Example: with no saved
     * device the key is key_shortcut_special&unknown. If that entry is missing or holds no match,
     * index stays -1 and is reported as 9.
     */
    private void reportItemUsage(FunModel item) {
        String deviceId = "unknown";
        String defaultDevice = SpUtils.getDefaultString("&user_device", "");
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(defaultDevice, LongMessageData.class);
        if (longMessageData != null) {
            deviceId = longMessageData.getDeviceInfo().getDeviceId();
        }
        int index = -1;
        HomeTypeModel shortcutSpecialModel = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_shortcut_special&" + deviceId, ""), HomeTypeModel.class);
        if (shortcutSpecialModel != null && shortcutSpecialModel.getBoxModelList() != null && !shortcutSpecialModel.getBoxModelList().isEmpty()) {
            index = shortcutSpecialModel.getBoxModelList().indexOf(item);
        }
        if (index == -1) {
            index = 9;
        }
        AnalyticsTracker.getInstance().report(CodeMapper.getInstance().toCode(item.getType()), String.valueOf(index));

    }

    /**
     * Keeps one dialog instance and resets its text and confirm listener each time it is shown.
     */
    private void showNotConnectDialog() {
        if (notConnectDialog == null) {
            notConnectDialog = new DoubleClickDialog(this);
        }
        notConnectDialog.setContent(DisplayUtils.getString(R.string.dialog_not_connect_device));
        notConnectDialog.setConfirmText(DisplayUtils.getString(R.string.go_connect));
        notConnectDialog.setRightClickListener(this::onNotConnectDialogConfirm);
        notConnectDialog.showSafely();
    }

    private void onNotConnectDialogConfirm(View v) {
        notConnectDialog.dismissIfShowing();
        DBDeviceListActivity.start(this, "特色功能");
    }

    /**
     * Called by SpecialAllPresenter.loadCallStatus with whether the TV is online. True opens
     * remote video, and false shows a not-logged-in toast.
     */
    public void onLoginResult(boolean success) {
        if (success) {
            ToolboxActionHandler.getInstance().openRemoteVideo(getBaseContext());
        } else {
            showToast(getString(R.string.main_tool_box_tv_not_login));
        }

    }

    /**
     * Both this event and FourKTabSelectEvent close the screen.
     */
    @Subscribe
    public void onSubscribe(SelectSpecialEvent event) {
        finish();
    }

    /**
     * Reloads the list after a connection succeeds, so it reflects the newly connected device.
     */
    @Subscribe
    public void onRefresh(ConnectSuccessEvent event) {
        presenter.loadAllSpecial();
    }

    @Subscribe
    public void onSubscribe(FourKTabSelectEvent event) {
        finish();
    }

    /**
     * Must run on the main thread because it changes the view tree. It adds the banner to the root
     * content view, or removes it, according to WanConnectionManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealConnect(ConnectEvent connectEvent) {
        if (WanConnectionManager.getInstance().isConnected()) {
            //连接了
            DisconnectViewHelper.removeDisconnectView((ViewGroup) findViewById(android.R.id.content), connectTipLayout);
        } else {
            DisconnectViewHelper.addDisconnectView((ViewGroup) findViewById(android.R.id.content), connectTipLayout);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(getActivity(), message);
    }

    /**
     * An empty list shows the empty view and hides the connect button. This includes the list sent
     * when loading fails. Any other list shows the data.
     */
    public void renderTypes(List<HomeTypeModel> boxModelList) {
        if (boxModelList.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
            connectTextView.setVisibility(View.INVISIBLE);
        } else {
            loadService.showCallback(SuccessCallback.class);
            connectTextView.setVisibility(View.VISIBLE);
            boxListView.getMultipleItemQuickAdapter().setList(boxModelList);
        }
    }

    public void showLoading() {
        showLoadingDialog(getString(R.string.loading));
    }

    public void hideLoading() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).cancelLoadingView();
        }
    }

    /**
     * The index is a position in the special adapter, as found by
     * SpecialAllPresenter.findSpthIndex.
     */
    public void clearBadge(int index) {
        boxListView.getSpecialAdapter().clearBadge(index);
    }

    /**
     * SpecialAllPresenter.findSpthIndex reads the first entry's box model list from this data.
     */
    public List<HomeTypeModel> getCurrentTypes() {
        return boxListView.getMultipleItemQuickAdapter().getData();
    }

    @Override
    protected void onDestroy() {
        // Sends the adapter's badge state to the server before teardown. Each null check skips the
        // call when setup did not get that far.
        if (presenter != null && boxListView != null && boxListView.getSpecialAdapter() != null && boxListView.getSpecialAdapter().getData() != null) {
            presenter.updateBadges(boxListView.getSpecialAdapter().getData());
        }
        super.onDestroy();
        if (notConnectDialog != null) {
            notConnectDialog.dismissIfShowing();
        }
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
