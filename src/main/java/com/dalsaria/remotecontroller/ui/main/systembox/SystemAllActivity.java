/*
 * Shows the system-function screen. On create it injects the presenter, puts the list into a
 * loading state, asks the presenter to load data and registers with EventBus; the presenter later
 * hands the merged sections to showSystemList. A disconnect banner on the content view is added or
 * removed from WanConnectionManager's state on each resume and each ConnectEvent. Item taps go to
 * ToolboxActionHandler, clear a shown badge locally and on the server, and report the item's
 * position in the saved shortcut list to analytics. The connect button reads the stored device
 * JSON under "&user_device" to decide between the manage screen and the not-connected dialog.
 */
package com.dalsaria.remotecontroller.ui.main.systembox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.ConnectSuccessEvent;
import com.dalsaria.remotecontroller.event.SelectSystemEvent;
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
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.dialog.DoubleClickDialog;
import com.dalsaria.remotecontroller.ui.disconnect.DisconnectView;
import com.dalsaria.remotecontroller.ui.disconnect.DisconnectViewHelper;
import com.dalsaria.remotecontroller.ui.main.manager.SystemManageActivity;
import com.dalsaria.remotecontroller.ui.main.view.FunParentRecyclerView;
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

public class SystemAllActivity extends BaseActivity3 implements View.OnClickListener, SystemAllView, FunParentRecyclerView.OnSystemItemClickListener {
    /**
     * Passed to DBDeviceListActivity.start as the caller tag from both the banner link and the
     * dialog's confirm button.
     */
    private static String tag = "SystemToolActivity";
    /**
     * Assigned through SystemAllActivityMembersInjector; null until the inject call in onCreate.
     */
    SystemAllPresenter presenter;

    /**
     * Plain intent with no extras, so the screen always builds its content from stored data and
     * the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SystemAllActivity.class);
        context.startActivity(intent);
    }

    private FunParentRecyclerView systemRecyclerView;
    LoadService loadService;
    private ImageView backIcon;

    private TextView connectButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_tool);
        // Must run before presenter.loadData below, or the presenter field is still null.
        getViewerComponent().inject(this);
        initView();
        presenter.loadData();
        // Registered after the first load, so ConnectSuccessEvent only triggers later reloads.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        backIcon = (ImageView) findViewById(R.id.icon_system_back);
        backIcon.setOnClickListener(this);
        systemRecyclerView = (FunParentRecyclerView) findViewById(R.id.system_recyclerview);
        // LoadSir wraps the recycler view so the loading, empty and success callbacks replace its
        // area; loading stays until showSystemList picks one of the other two.
        loadService = LoadSir.getDefault().register(systemRecyclerView, null);
        loadService.showCallback(LoadingCallBack.class);
        systemRecyclerView.setOnSystemItemClickListener(this);


        connectButton = (TextView) findViewById(R.id.icon_toobox_connect);
        // Kept hidden until a non-empty list arrives in showSystemList.
        connectButton.setVisibility(View.INVISIBLE);
        connectButton.setOnClickListener(v -> onConnectClick(v));
        connectTipView = new DisconnectView(this);
        connectTipView.setJumpConnectListListener(() -> openDeviceList());
        // The handler is a singleton, so these listeners point at this activity and are used when
        // a dispatched function needs a connection or a vibration.
        ToolboxActionHandler.getInstance().setConnectListener(() -> onNeedConnect());
        ToolboxActionHandler.getInstance().setVibratorListener(() -> onVibrateRequest());
    }

    private void onConnectClick(View v) {
        // When nothing is stored, Gson gives null for the empty string and the dialog is shown;
        // any parsed device opens the manage screen.
        String longMsg = SpUtils.getDefaultString("&user_device", "");
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(longMsg, LongMessageData.class);
        if (longMessageData == null) {
            showNotConnectDialog();
        } else {
            SystemManageActivity.start(this);
        }
    }

    /**
     * Created once in initView and reused for every add and remove, so the helper always sees the
     * same view instance.
     */
    private DisconnectView connectTipView;

    private void openDeviceList() {
        DBDeviceListActivity.start(getActivity(), tag);
    }

    private void onNeedConnect() {
        showNotConnectDialog();
    }

    private void onVibrateRequest() {
        vibrate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, since the connection can change while another screen is in
        // front.
        updateConnectTip();
    }

    /**
     * Delivered on the main thread because the handler adds or removes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealConnect(ConnectEvent connectEvent) {
        updateConnectTip();
    }

    private void updateConnectTip() {
        boolean connected = WanConnectionManager.getInstance().isConnected();
        if (connected) {
            DisconnectViewHelper.removeDisconnectView(((ViewGroup) findViewById(android.R.id.content)), connectTipView);
        } else {
            DisconnectViewHelper.addDisconnectView((ViewGroup) findViewById(android.R.id.content), connectTipView);
        }
    }

    /**
     * Created lazily on first use and kept; content, button text and listener are set again on
     * each show.
     */
    private DoubleClickDialog notConnectDialog;

    private void showNotConnectDialog() {
        if(notConnectDialog==null) {
            notConnectDialog = new DoubleClickDialog(this);
        }
        notConnectDialog.setContent(DisplayUtils.getString(R.string.dialog_not_connect_device));
        notConnectDialog.setConfirmText(DisplayUtils.getString(R.string.go_connect));
        notConnectDialog.setRightClickListener(v -> onGoConnectClick(v));
        notConnectDialog.showSafely();
    }

    private void onGoConnectClick(View v) {

        // Dismissed first so the dialog is not left open behind the device list.
        notConnectDialog.dismissIfShowing();
        DBDeviceListActivity.start(SystemAllActivity.this, tag);
    }

    /**
     * Reloads both sections after a connection succeeds; with no thread mode given, EventBus
     * delivers on the posting thread.
     */
    @Subscribe
    public void onRefresh(ConnectSuccessEvent event) {
        presenter.loadData();
    }

    @Subscribe
    public void onSubscribe(SelectSystemEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Before teardown, the presenter sends one request clearing every badge still shown in the
        // adapter's data.
        if (presenter != null && systemRecyclerView != null && systemRecyclerView.getSpecialAdapter() != null && systemRecyclerView.getSpecialAdapter().getData() != null) {
            presenter.markBadgesRead(systemRecyclerView.getSystemAdapter().getData());
        }
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSystemItemClick(FunModel funModel) {
        ToolboxActionHandler.getInstance().handleFunction(funModel, SystemAllActivity.this);
    }

    @Override
    public void onSystemItemClick(int position, FunModel funModel) {
        ToolboxActionHandler.getInstance().handleFunction(funModel, SystemAllActivity.this);
        // A badge value of 1 is cleared in the model, only that row is redrawn, and the server is
        // told by the item's type.
        if (funModel.getShowBadge() == 1) {
            funModel.setShowBadge(0);
            systemRecyclerView.getSystemAdapter().refreshItem(position);
            presenter.markRead(funModel.getType());
        }
        reportFunClick(funModel);
    }

    /**
     * 上报
     */
    private void reportFunClick(FunModel funModel) {
        // The device id defaults to "unknown" and is part of the shortcut key, so each device has
        // its own saved list.
        String deviceId = "unknown";
        String longMessageDataJson = SpUtils.getDefaultString("&user_device", "");
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(longMessageDataJson, LongMessageData.class);
        if (longMessageData != null) {
            deviceId = longMessageData.getDeviceInfo().getDeviceId();
        }
        String sp = SpUtils.getDefaultString("key_shortcut_system" + '&' + deviceId, "");
        HomeTypeModel homeTypeModel = GsonProvider.getAdaptedGson().fromJson(sp, HomeTypeModel.class);
        int index = -1;
        if (homeTypeModel != null && homeTypeModel.getBoxModelList() != null && !homeTypeModel.getBoxModelList().isEmpty()) {
            // indexOf depends on FunModel's equality; an item third in the saved list reports "2".
            index = homeTypeModel.getBoxModelList().indexOf(funModel);
        }
        if (index == -1) {
            // An item absent from the list, or any click with no saved list, reports 9.
            index = 9;
        }
        // The type is mapped through CodeMapper ignoring case, and the index is sent as a string.
        AnalyticsTracker.getInstance().reportClick(CodeMapper.getInstance().toCodeIgnoreCase(funModel.getType()), String.valueOf(index));
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is handled here; the connect button has its own lambda.
        switch (view.getId()) {
            case R.id.icon_system_back:
                finish();
                break;
        }
    }

    public void showSystemList(List<HomeTypeModel> data) {
        // The presenter also passes an empty list on error, so a failed load shows the empty state
        // and keeps the connect button hidden.
        if (data.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
            connectButton.setVisibility(View.INVISIBLE);
        } else {
            loadService.showCallback(SuccessCallback.class);
            connectButton.setVisibility(View.VISIBLE);
            systemRecyclerView.getMultipleItemQuickAdapter().setList(data);
        }
    }

    /**
     * 震动100毫秒
     */
    private void vibrate() {
        // Uses the deprecated duration-only overload of Vibrator.vibrate.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }
}
