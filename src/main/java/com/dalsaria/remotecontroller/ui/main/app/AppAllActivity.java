/*
 * Lists the apps on the box and lets the user open one remotely. On start it shows a loading
 * state. When the box is connected, it asks the box for its installed apps and has the presenter
 * reload after a delay; otherwise the presenter loads at once. The presenter hands results back
 * through onAppsLoaded, which switches the LoadSir state and fills the recycler view. EventBus
 * events drive reloads, closing and the disconnect banner, so the register in onCreate must be
 * matched by the unregister in onDestroy.
 */
package com.dalsaria.remotecontroller.ui.main.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.AppConstants;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.loadsir.EmptyCallback;
import com.dalsaria.remotecontroller.loadsir.LoadingCallBack;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.event.ConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.event.RefreshInstallAppEvent;
import com.dalsaria.remotecontroller.provider.dal.http.event.SelectAppRefreshEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseViewerActivity;
import com.dalsaria.remotecontroller.ui.control.ControllerActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.dialog.DeleteDialog;
import com.dalsaria.remotecontroller.ui.disconnect.DisconnectView;
import com.dalsaria.remotecontroller.ui.disconnect.DisconnectViewHelper;
import com.dalsaria.remotecontroller.ui.main.manager.AppManageActivity;
import com.dalsaria.remotecontroller.ui.main.view.FunParentRecyclerView;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AppAllActivity extends BaseViewerActivity implements AppAllView, FunParentRecyclerView.OnAppItemClickListener {

    private static final String TAG = AppAllActivity.class.getSimpleName();

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppAllActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbox);
        // Injection must come before initViews, because initViews calls loadApps, which uses the
        // presenter.
        getViewerComponent().inject(this);
        initViews();
        // Registering after initViews means a ConnectEvent delivered to dealConnect already finds
        // connectTipView created.
        EventBus.getDefault().register(this);
    }

    private TextView titleView;
    private TextView connectView;
    /**
     * The LoadSir wrapper around the app list switches between the loading, empty and success
     * layouts.
     */
    LoadService loadService;
    @Inject
    AppAllPresenterImpl presenter;
    private FunParentRecyclerView appListView;
    private DisconnectView connectTipView;

    private void initViews() {
        ImageView back = findViewById(R.id.icon_toobox_back);
        connectView = findViewById(R.id.icon_toobox_connect);
        appListView = findViewById(R.id.box_list_rv);
        loadService = LoadSir.getDefault().register(appListView);
        // The loading state stays until onAppsLoaded chooses the empty or the success state.
        loadService.showCallback(LoadingCallBack.class);
        titleView = findViewById(R.id.icon_toolbox_title);
        titleView.setText(getString(R.string.db_my_app));
        back.setOnClickListener(this::onBackClicked);
        // INVISIBLE keeps the button's space in the toolbar while it is hidden, until at least one
        // app group has loaded.
        connectView.setVisibility(View.INVISIBLE);
        connectView.setOnClickListener(this::onConnectClicked);
        loadApps();

        //断开连接的View
        connectTipView = new DisconnectView(this);
        connectTipView.setJumpConnectListListener(this::jumpToConnectList);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onConnectClicked(View view) {
        AppManageActivity.startSendingApps(AppAllActivity.this, false);
    }

    private void jumpToConnectList() {
        DBDeviceListActivity.start(getActivity(), TAG);
    }

    private void loadApps() {
        // When connected, the box is first sent an INSTALLED request and the presenter reloads
        // stored data 5000 ms later; when not connected, the stored data is loaded at once.
        if (WanConnectionManager.getInstance().isConnected()) {
            LongMessageSender.sendLongMessage("App", WanMessageProtocol.APP.INSTALLED, "");
            presenter.startPolling();

        } else {
            presenter.loadData();
        }
        appListView.setOnAppItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting a fresh ConnectEvent makes the disconnect banner match the current connection
        // each time the screen comes to the front, including the first display, before any real
        // ConnectEvent arrives.
        dealConnect(new ConnectEvent());
    }

    /**
     * This map is reused for every report and cleared before each fill, so a report carries only
     * the app just opened.
     */
    private final HashMap<String, String> eventParams = new HashMap<>();

    @Override
    public void onAppItemClick(AppInfoModel appInfo) {

        // Rapid repeat taps are dropped before any message is sent, so one tap opens the app once.
        if (ClickThrottleUtils.isFastClick()) {
            return;
        }
        // Without a connection nothing is sent; the dialog offers the device list instead.
        if (!WanConnectionManager.getInstance().isConnected()) {
            showDisconnectDialog();
            return;
        }
        // The app's jump config travels as the params of an OPEN_APP command, and the controller
        // screen then opens.
        sendLongMessage("App", WanMessageProtocol.APP.OPEN_APP, appInfo.getJumpConfig());
        ControllerActivity.start(AppAllActivity.this, "快捷应用");
        eventParams.clear();
        eventParams.put(AppConstants.FunctionNames.openAppKey, "打开-" + appInfo.getApptitle());

        reportEvent("toolbox", eventParams);


    }

    private void showDisconnectDialog() {
        DeleteDialog dialog = DeleteDialog.builder()
                .setConfirm(getString(R.string.go_connect))
                .setContent(getString(R.string.dialog_not_connect_device))
                .setListener(AppAllActivity.this::onDisconnectDialogResult)
                .build();
        // Because the dialog is not cancelable, back or outside taps do not dismiss it, so it
        // closes through its own buttons, which reach onDisconnectDialogResult.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "Disconnect");
    }

    private void onDisconnectDialogResult(boolean sure) {

        // Only a confirm opens the device list; any other answer does nothing here.
        if (sure) {
            DBDeviceListActivity.start(this, TAG);
        }
    }

    @Subscribe
    public void onRefresh(RefreshInstallAppEvent event) {
        presenter.loadData();
    }

    @Subscribe
    public void onSubscribeApp(SelectAppRefreshEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealConnect(ConnectEvent connectEvent) {
        if (WanConnectionManager.getInstance().isConnected()) {
            DisconnectViewHelper.removeDisconnectView((ViewGroup) findViewById(android.R.id.content), connectTipView);
        } else {
            DisconnectViewHelper.addDisconnectView((ViewGroup) findViewById(android.R.id.content), connectTipView);
        }
    }


    /**
     * Wraps the three strings in a LongMessageCommand inside a LongMessageData, turns that into
     * Gson text and parses the text again into the JSONObject that
     * WanConnectionManager.sendMessage takes. If parsing fails, the exception is printed and
     * nothing is sent.
     */
    private void sendLongMessage(String command, String value, String params) {
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand longMessageCommand = new LongMessageCommand();
        longMessageData.setCommand(longMessageCommand);

        longMessageCommand.setCommand(command);
        longMessageCommand.setValue(value);
        longMessageCommand.setParams(params);

        String sendMessage = GsonProvider.getPlainGson().toJson(longMessageData);
        JSONObject sendJsonMessage;
        try {
            sendJsonMessage = new JSONObject(sendMessage);
            WanConnectionManager.getInstance().sendMessage(sendJsonMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reportEvent(String event, HashMap<String, String> params) {
        PushSdkManager.getInstance().onEventWithParams(event, "工具箱", params);
    }

    @Override
    public void showToast(String message) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The toast is posted to the UI thread, so this method can be called from any thread;
        // without an activity it is dropped.
        activity.runOnUiThread(() -> showToastOnUi(activity, message));
    }

    private static void showToastOnUi(Activity activity, String message) {
        ToastUtil.show(activity, message);
    }


    public void onAppsLoaded(List<HomeTypeModel> apps) {
        // Cancels any pending delayed reload first, so a result that arrives earlier, for example
        // after a RefreshInstallAppEvent, stops the scheduled load.
        presenter.stopPolling();
        // The presenter delivers either an empty list or a single TYPE_FUN_APP group, so empty
        // here means that no apps were found or that loading failed.
        if (apps.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showCallback(SuccessCallback.class);//切换到回调的成功页面
            // Once shown, the manage button is never hidden again by this method.
            connectView.setVisibility(View.VISIBLE);
            appListView.getMultipleItemQuickAdapter().setList(apps);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must match the register in onCreate; otherwise the bus keeps a reference to the
        // destroyed activity and goes on delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
