/*
 * Shows a list of toolbox feature tiles and shortcut apps, and sends each tap to the matching
 * screen, web page or device command after checking login and device connection. An injected
 * presenter loads the tile list, device config, user info and remote-home state, and answers
 * through the IViewer callbacks, some of which continue a click flow started here. EventBus
 * subscriptions reload data when the connection or app selection changes and refresh the
 * connection icon and the bottom "not connected" banner, which onResume also refreshes. Routes
 * that pass their checks clear and refill one shared map and log it as an analytics event.
 */
package com.dalsaria.remotecontroller.ui.main.toolbox;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.remotecontroller.Constants;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.ConnectSuccessEvent;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxFunctionModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.event.ConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.event.RequestDBDeviceConfigEvent;
import com.dalsaria.remotecontroller.provider.dal.http.event.SelectAppRefreshEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.dalsaria.remotecontroller.ui.atmosphere.AtmosphereActivity;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.BaseWithControllerActivity;
import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;
import com.dalsaria.remotecontroller.ui.castscreen.CastScreenActivity;
import com.dalsaria.remotecontroller.ui.connect.BottomNoConnectViewManager;
import com.dalsaria.remotecontroller.ui.connect.BottomNoConnectedDeviceView;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.dialog.DoubleClickWithContentDialog;
import com.dalsaria.remotecontroller.ui.magicscreen.MagicScreenActivity;
import com.dalsaria.remotecontroller.ui.main.app.AppActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.MessageBoardActivity;
import com.dalsaria.remotecontroller.ui.main.view.BoxParentRecyclerView;
import com.dalsaria.remotecontroller.ui.remote.RemoteHomeWithControllerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerHomeActivity;
import com.dalsaria.remotecontroller.ui.upload.UploadApkActivity;
import com.dalsaria.remotecontroller.ui.video.call.ContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingMainActivity;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoActivity;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.DataAnalyzeUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des 工具箱
 */
public class ToolBoxActivity extends BaseWithControllerActivity implements ToolBoxContract.IViewer, BoxParentRecyclerView.OnBoxItemClickListener {
    /**
     * Set by ToolBoxActivity_MembersInjector during the inject call in onCreate and null before
     * it, so nothing may use it before that call.
     */
    @Inject
    ToolBoxPresenter presenter;
    private ImageView iconTooboxBack;
    private ImageView iconTooboxConnect;
    private BoxParentRecyclerView boxRecyclerView;
    private BottomNoConnectedDeviceView bottomNoConnectedDeviceView;
    private DoubleClickWithContentDialog needConnectDeviceDialog;
    /**
     * Passed as the caller tag each time this screen opens the device list through
     * DBDeviceListActivity.start.
     */
    private static String TAG = "ToolBoxActivity";
    /**
     * Reused for every analytics event: each route clears it and puts a single key before logging,
     * so an event never carries a key left over from an earlier click.
     */
    private HashMap dataAnalyze = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbox);
        // Injection must come before initView, which calls presenter requests right away.
        getViewerComponent().inject(this);
        initView();
        // Registered last because the sticky config subscriber can fire during registration, and
        // the connection handler uses views that initView creates; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        iconTooboxBack = findViewById(R.id.icon_toobox_back);
        iconTooboxConnect = findViewById(R.id.icon_toobox_connect);
        boxRecyclerView = findViewById(R.id.box_list_rv);
        iconTooboxBack.setOnClickListener(v -> finish());
        iconTooboxConnect.setOnClickListener(v -> startActivity(new Intent(this, DBDeviceListActivity.class)));
        // Both loads only start here; their results arrive later through onResponseBoxList and the
        // other IViewer callbacks.
        presenter.requestBoxList();
        presenter.requestDBDeviceConfig();
        boxRecyclerView.setOnBoxItemClickListener(this);
        // Built once here and attached or removed by resetConnectState, so it must exist before
        // the first onResume.
        bottomNoConnectedDeviceView = new BottomNoConnectedDeviceView(this);
        bottomNoConnectedDeviceView.setJumpConnectListListener(() -> DBDeviceListActivity.start(getActivity(),TAG));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after the device list, because the
        // connection may have changed while the activity was paused.
        resetConnectState();
    }

    @Override
    public void onClickBox(BoxFunctionModel model) {
        // The tile type picks the destination: 13 new smart screen, 4 message board, 5 app center,
        // 6 video call, 9 screen cast, 11 remote video, 7 remote home, 10 meeting, 12 APK upload,
        // 14 atmosphere; any other type does nothing.
        switch (model.getType()) {
            case 8:
                // Smart screen needs fresh user info first; onResponseUserInfo continues the flow
                presenter.requestUserInfo(SpUtil.getString("token", ""));
                break;
            case 13:
                toNewSmartScreen();
                break;
            case 4:
                toMessageBoard();
                break;
            case 5:
                toAppCenter();
                break;
            case 6:
                toVideoCall();
                break;
            case 9:
                toScreenShare();
                break;
            case 11:
                remoteVideo();
                break;
            case 7:
                toRemoteHome();
                break;
            case 10:
                toVideoMeeting();
                break;
            case 12:
                toUploadApk();
                break;
            case 14:
                toAtmosphere();
                break;
            default:

                break;
        }
    }

    /**
     * Login is checked before connection: with no stored token a login prompt is posted on RxBus2
     * and nothing else happens, and with a token but no connected device the connect dialog
     * appears. The routes that need these gates use the same two checks in the same order.
     */
    private void toAtmosphere() {
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            RxBus2.get().post(new LoginShowEvent());
            return;
        }
        if (!WanConnectionManager.getInstance().isUserConnected()) {
            showNeedConnectDeviceDialog();
            return;
        }
        // The event is logged only once the screen has actually been started.
        startActivity(new Intent(this, AtmosphereActivity.class));
        dataAnalyze.clear();
        dataAnalyze.put(Constants.TOOLBOX.ATMOSPHERE,Constants.TOOLBOX.ATMOSPHERE_VALUE);
        dataAnalyze("toolbox",dataAnalyze);
    }

    private void toUploadApk() {
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            RxBus2.get().post(new LoginShowEvent());
            return;
        }
        if (!WanConnectionManager.getInstance().isUserConnected()) {
            showNeedConnectDeviceDialog();
            return;
        }
        startActivity(new Intent(this, UploadApkActivity.class));
        dataAnalyze.clear();
        dataAnalyze.put(Constants.TOOLBOX.UPLOAD,Constants.TOOLBOX.UPLOAD_VALUE);
        dataAnalyze("toolbox",dataAnalyze);
    }

    @Override
    public void onClickApp(AppInfoModel appInfoModel) {
        // An appid of 0 marks the add-shortcut entry, which opens the local app picker; any other
        // app is opened on the connected device.
        if (0 == appInfoModel.getAppid()) {
            AppActivity.startActivity(this);
            dataAnalyze.clear();
            dataAnalyze.put(Constants.TOOLBOX.ADDSHORTCUT,Constants.TOOLBOX.ADDSHORTCUT_VALUE);
            dataAnalyze("toolbox",dataAnalyze);
        } else {
            // The app's jump config is sent as the params of an "App" command with the OPEN_APP
            // value.
            sendCommand("App", WanMessageProtocol.APP.OPEN_APP, appInfoModel.getJumpConfig());
            dataAnalyze.clear();
            // The app title is part of the logged value, so each app is counted separately.
            dataAnalyze.put(Constants.TOOLBOX.OPENAPP,"打开-"+appInfoModel.getApptitle());
            dataAnalyze("toolbox",dataAnalyze);
        }
    }

    /**
     * Reached only through onResponseUserInfo, after the presenter has answered the user-info
     * request from a type-8 tap.
     */
    private void toSmartScreen() {
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            RxBus2.get().post(new LoginShowEvent());
            return;
        }
        if (!WanConnectionManager.getInstance().isUserConnected()) {
            showNeedConnectDeviceDialog();
            return;
        }
        try {
            // Reads the connected device's state from the JSON snapshot stored under
            // "&user_device". The checks run from coarse to fine: no device info, then device
            // functions not loaded yet, then child launcher mode. The first check that fails shows
            // its toast and stops the route.
            LongMessageData dbDeviceInfo = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
            if (null == dbDeviceInfo || null == dbDeviceInfo.getDeviceInfo()) {
                showToast(getString(R.string.main_tool_box_device_not_connect));
                return;
            }

            if (null == dbDeviceInfo.getDbDeviceFunInfo()) {
                showToast(getString(R.string.main_tool_box_getting_device_info));
                return;
            }

            if (TextUtils.equals("child", dbDeviceInfo.getLauncherMode())) {
                showToast(getString(R.string.main_tool_box_child_mode_not_support));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(new Intent(this, SameControllerHomeActivity.class));
        dataAnalyze.clear();
        dataAnalyze.put(Constants.TOOLBOX.SMARTSCREEN,Constants.TOOLBOX.SMARTSCREEN_VALUE);
        dataAnalyze("toolbox",dataAnalyze);
    }

    /**
     * 新版智慧屏
     */
    private void toNewSmartScreen() {
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            RxBus2.get().post(new LoginShowEvent());
            return;
        }
        if (!WanConnectionManager.getInstance().isUserConnected()) {
            showNeedConnectDeviceDialog();
            return;
        }
        try {
            // Reads the same snapshot as toSmartScreen, but requires a host name in place of the
            // child-mode check. The host name is checked before the function info, so a device
            // without one gets the same-WiFi message even while its functions are still loading.
            LongMessageData dbDeviceInfo = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
            if (null == dbDeviceInfo || null == dbDeviceInfo.getDeviceInfo()) {
                showToast(getString(R.string.main_tool_box_device_not_connect));
                return;
            }

            if (TextUtils.isEmpty(dbDeviceInfo.getDeviceInfo().getHostName())) {
                showToast(getString(R.string.main_tool_box_need_same_wifi));
                return;
            }

            if (null == dbDeviceInfo.getDbDeviceFunInfo()) {
                showToast(getString(R.string.main_tool_box_getting_device_info));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(new Intent(this, MagicScreenActivity.class));
        dataAnalyze.clear();
        dataAnalyze.put(Constants.TOOLBOX.NewSmartScreen,Constants.TOOLBOX.NEWSMARTSCREEN_VALUE);
        dataAnalyze("toolbox",dataAnalyze);
    }

    /**
     * Needs only a login, not a device connection.
     */
    private void toMessageBoard() {
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            RxBus2.get().post(new LoginShowEvent());
            return;
        }
        startActivity(new Intent(this, MessageBoardActivity.class));
        dataAnalyze.clear();
        dataAnalyze.put(Constants.TOOLBOX.MESSAGE,Constants.TOOLBOX.MESSAGE_VALUE);
        dataAnalyze("toolbox",dataAnalyze);
    }

    /**
     * Checks the device connection but not the login. It opens the app center as a web page by
     * posting a PageOpenEvent with a title, the web API URL for "/ykq/index/app" and a search box
     * in the title bar.
     */
    private void toAppCenter() {
        if (!WanConnectionManager.getInstance().isUserConnected()) {
            showNeedConnectDeviceDialog();
            return;
        }
        JSInterface.NewContainerInfo jsNewContainerInfo = new JSInterface.NewContainerInfo();
        jsNewContainerInfo.title = getString(R.string.box_app_center);
        jsNewContainerInfo.url = WebApiConstants.formatHttpWebApi("/ykq/index/app");
        jsNewContainerInfo.showTitleSearch = true;
        RxBus2.get().post(new PageOpenEvent(jsNewContainerInfo));
        dataAnalyze.clear();
        dataAnalyze.put(Constants.TOOLBOX.APPLICATION,Constants.TOOLBOX.APPLICATION_VALUE);
        dataAnalyze("toolbox",dataAnalyze);
    }

    private void toVideoCall() {
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            RxBus2.get().post(new LoginShowEvent());
            return;
        }
        startActivity(new Intent(this, ContactsWithControllerActivity.class));
        dataAnalyze.clear();
        dataAnalyze.put(Constants.TOOLBOX.VIDEOCALL,Constants.TOOLBOX.VIDEOCALL_VALUE);
        dataAnalyze("toolbox",dataAnalyze);
    }

    /**
     * Casting needs API 21 (Lollipop). The event is also logged on older versions, after the
     * toast.
     */
    private void toScreenShare() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CastScreenActivity.start(this);
        } else {
            showToast(getString(R.string.main_tool_box_request_android_21));
        }
        dataAnalyze.clear();
        dataAnalyze.put(Constants.TOOLBOX.CAST,Constants.TOOLBOX.CAST_VALUE);
        dataAnalyze("toolbox",dataAnalyze);
    }

    /**
     * After the login, connection and device-snapshot checks pass, this only asks the presenter
     * for the remote-home state; the screen opens later in onRequestRemoteHome. The event is
     * logged when the request is made, whatever the answer turns out to be.
     */
    private void remoteVideo() {
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            RxBus2.get().post(new LoginShowEvent());
            return;
        }
        if (!WanConnectionManager.getInstance().isUserConnected()) {
            showNeedConnectDeviceDialog();
            return;
        }
        LongMessageData dbDeviceInfo = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
        if (null == dbDeviceInfo || null == dbDeviceInfo.getDeviceInfo()) {
            showToast(getString(R.string.main_tool_box_device_not_connect));
            return;
        }
        if (null == dbDeviceInfo.getDbDeviceFunInfo()) {
            showToast(R.string.main_tool_box_getting_device_info);
            return;
        }
        presenter.requestRemoteHome();
        dataAnalyze.clear();
        dataAnalyze.put(Constants.TOOLBOX.SCREENSHOT_OPEN,Constants.TOOLBOX.SCREENSHOT_OPEN_VALUE);
        dataAnalyze("toolbox",dataAnalyze);
    }

    /**
     * Built on first use and reused afterwards; the text and the right-button listener are set
     * again on each show. The right button closes the dialog and opens the device list.
     */
    private void showNeedConnectDeviceDialog() {
        if (null == needConnectDeviceDialog) {
            needConnectDeviceDialog = new DoubleClickWithContentDialog(this);
        }
        needConnectDeviceDialog.setContentText(ResUtil.getString(R.string.dialog_not_connect_device));
        needConnectDeviceDialog.setRightButtonText(ResUtil.getString(R.string.go_connect));
        needConnectDeviceDialog.setOnRightClickListener(v -> {
            needConnectDeviceDialog.dismissDialog();
            DBDeviceListActivity.start(this,TAG);
        });
        needConnectDeviceDialog.showDialog();
    }

    /**
     * Like video call, this needs only a login.
     */
    private void toVideoMeeting() {
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            RxBus2.get().post(new LoginShowEvent());
            return;
        }
        startActivity(new Intent(this, MeetingMainActivity.class));
        dataAnalyze.clear();
        dataAnalyze.put(Constants.TOOLBOX.VIDEOMEETING,Constants.TOOLBOX.VIDEOMEETING_VALUE);
        dataAnalyze("toolbox",dataAnalyze);
    }

    @Override
    public void onRequestRemoteHome(boolean success) {
        if (success) {
            startActivity(new Intent(this, RemoteVideoActivity.class));
        } else {
            showToast(getString(R.string.main_tool_box_tv_not_login));
        }
    }

    private void toRemoteHome() {
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            RxBus2.get().post(new LoginShowEvent());
            return;
        }
        if (!WanConnectionManager.getInstance().isUserConnected()) {
            showNeedConnectDeviceDialog();
            return;
        }
        startActivity(new Intent(this, RemoteHomeWithControllerActivity.class));
        dataAnalyze.clear();
        dataAnalyze.put(Constants.TOOLBOX.SCREENSHOT,Constants.TOOLBOX.SCREENSHOT_VALUE);
        dataAnalyze("toolbox",dataAnalyze);
    }

    /**
     * Sticky, so a config request posted before this activity registered is still delivered, on
     * the main thread, as soon as it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRequestConfig(RequestDBDeviceConfigEvent event) {
        presenter.requestDBDeviceConfig();
    }

    /**
     * No thread mode is given, so this runs on the posting thread. After a successful connection
     * it reloads both the tile list and the device config.
     */
    @Subscribe
    public void onRefresh(ConnectSuccessEvent event) {
        presenter.requestBoxList();
        presenter.requestDBDeviceConfig();
    }

    /**
     * Reloads only the shortcut apps when the app selection changes.
     */
    @Subscribe
    public void onRefreshApp(SelectAppRefreshEvent event) {
        presenter.requestShortCutApp();
    }

    /**
     * Runs on the main thread because resetConnectState changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealConnect(ConnectEvent event) {
        resetConnectState();
    }

    /**
     * The icon and the banner both follow isUserConnected: when connected, ic_connect is shown and
     * the banner is removed from the content root; otherwise ic_disconnect is shown and the banner
     * is added.
     */
    private void resetConnectState() {
        iconTooboxConnect.setImageResource(WanConnectionManager.getInstance().isUserConnected() ? R.mipmap.ic_connect : R.mipmap.ic_disconnect);
        if (WanConnectionManager.getInstance().isUserConnected()) {
            BottomNoConnectViewManager.dismiss((ViewGroup) findViewById(android.R.id.content), bottomNoConnectedDeviceView);
        } else {
            BottomNoConnectViewManager.show((ViewGroup) findViewById(android.R.id.content), bottomNoConnectedDeviceView);
        }
    }

    /**
     * Wraps a LongMessageCommand (command, value = operationType, params) in LongMessageData,
     * serializes it with the original Gson, then reparses the result as a JSONObject because
     * sendMessage takes one. If that parse throws, the error is printed and nothing is sent.
     * Example: onClickApp passes "App", OPEN_APP and the app's jump config.
     */
    private void sendCommand(String command, String operationType, String param) {
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand longMessageCommand = new LongMessageCommand();
        longMessageData.setCommand(longMessageCommand);
        longMessageCommand.setCommand(command);
        longMessageCommand.setValue(operationType);
        longMessageCommand.setParams(param);
        try {
            JSONObject jsonObject = new JSONObject(GsonHelper.getOriginalGson().toJson(longMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据埋点
     */
    private void dataAnalyze(String action, HashMap addMap) {
        // Every event from this screen is filed under the same fixed category label, with the
        // action passed in, which is "toolbox" at every call site here.
        DataAnalyzeUtil.getInstance().addEvent(action, "工具箱", addMap);
    }

    @Override
    public void showToast(String message) {
        // Posted to the UI thread so the presenter can call it from any thread.
        runOnUiThread(() -> ToastUtil.show(this, message));
    }

    @Override
    public void onResponseBoxList(List<BoxTypeModel> list) {
        // Replaces all of the adapter's data with the new list.
        boxRecyclerView.getMultipleItemQuickAdapter().setNewInstance(list);
    }

    @Override
    public List<BoxTypeModel> onReturnBoxList() {
        // Lets the presenter read back the list currently shown.
        return boxRecyclerView.getMultipleItemQuickAdapter().getData();
    }

    @Override
    public void onResponseUpdateApp() {
        // Redraws only the last group: with 4 groups, index 3 is refreshed.
        boxRecyclerView.getMultipleItemQuickAdapter().notifyItemChanged(boxRecyclerView.getMultipleItemQuickAdapter().getData().size() - 1);
    }

    @Override
    public void showLoading() {
        showLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void disLoading() {
        // The loading view is cancelled only when the activity is a BaseActivity.
        if (null != getActivity() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).cancelLoadingView();
        }
    }

    @Override
    public void onResponseUserInfo() {
        // Continues the type-8 tap now that the presenter has the user info.
        toSmartScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it does not outlive the activity, and unregistering matches
        // the registration in onCreate.
        if (null != needConnectDeviceDialog) {
            needConnectDeviceDialog.dismissDialog();
        }
        EventBus.getDefault().unregister(this);
    }
}
