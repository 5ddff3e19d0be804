/*
 * Screen of system tools for a remote box: it loads box version cards and system function items
 * through the injected presenter, shows whether a WAN connection is active, and turns taps into
 * command messages sent over that connection. A tap goes through onClickBox or
 * onClickSystemFunction to sendCommandPre, which checks the connection and the stored device
 * record, fills the analytics map and picks the message kind. sendCommand then vibrates, builds
 * the message and hands it to WanConnectionManager. EventBus events for connection changes, config
 * requests and connect success refresh the icon or repeat the presenter requests, from
 * registration in onCreate until unregistration in onDestroy.
 */
package com.dalsaria.remotecontroller.ui.main.systembox;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.remotecontroller.Constants;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.ConnectSuccessEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxFunctionModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.SystemFunctionModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.event.ConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.event.RequestDBDeviceConfigEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseWithControllerActivity;
import com.dalsaria.remotecontroller.ui.connect.BottomNoConnectViewManager;
import com.dalsaria.remotecontroller.ui.connect.BottomNoConnectedDeviceView;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.dialog.DoubleClickWithContentDialog;
import com.dalsaria.remotecontroller.ui.main.view.BoxParentRecyclerView;
import com.dalsaria.remotecontroller.util.DataAnalyzeUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.dalsaria.remotecontroller.util.SpUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemToolActivity extends BaseWithControllerActivity implements View.OnClickListener, SystemToolContract.IViewer, BoxParentRecyclerView.OnSystemItemClickListener {
    private static String TAG = "SystemToolActivity";
    private ImageView iconSystemBack;
    private ImageView iconSystemConnect;
    private BottomNoConnectedDeviceView bottomNoConnectedDeviceView;
    @Inject
    SystemToolPresenter systemToolPresenter;
    private DoubleClickWithContentDialog needConnectDeviceDialog;
    private BoxParentRecyclerView systemRecyclerview;
    /**
     * Analytics payload reused across sends: sendCommandPre clears it, adds at most one key for
     * the command and passes it to DataAnalyzeUtil, so a command with no matching case is logged
     * with an empty map.
     */
    private HashMap dataAnalyze = new HashMap();
    /**
     * Version codes that serve both as the params sent with command 107 and as case labels in
     * sendCommandPre; onClickBox maps box types 1, 2 and 3 to them.
     */
    private final String TYPE_PARAM_STANDARD = "1";
    private final String TYPE_PARAM_CHILED = "2";
    private final String TYPE_PARAM_ELDER = "3";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_tool);
        // Injection must come before the presenter calls below, which would otherwise hit a null
        // systemToolPresenter.
        getViewerComponent().inject(this);
        // Views are bound before the requests so that systemRecyclerview exists when
        // onResponseBoxList fills it and iconSystemConnect exists for the event handlers.
        initView();
        systemToolPresenter.requestBoxList();
        systemToolPresenter.requestDBDeviceConfig();
        // Registering last means that a sticky RequestDBDeviceConfigEvent that was already posted
        // is delivered at once and triggers another config request after the one above.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        iconSystemBack = findViewById(R.id.icon_system_back);
        iconSystemConnect = ((ImageView) findViewById(R.id.icon_system_connect));
        iconSystemBack.setOnClickListener(this);
        iconSystemConnect.setOnClickListener(this);
        systemRecyclerview = ((BoxParentRecyclerView) findViewById(R.id.system_recyclerview));
        systemRecyclerview.setOnSystemItemClickListener(this);
        bottomNoConnectedDeviceView = new BottomNoConnectedDeviceView(this);
        // The banner's jump action opens the device list with TAG as its caller tag, as the
        // connect icon and the dialog do.
        bottomNoConnectedDeviceView.setJumpConnectListListener(() -> DBDeviceListActivity.start(getActivity(), TAG));// 跳转到连接页

    }

    @Override
    protected void onResume() {
        super.onResume();
        resetConnectState();
    }

    /**
     * Runs on the main thread, so resetConnectState may touch views whatever thread posted the
     * ConnectEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealConnect(ConnectEvent connectEvent) {
        resetConnectState();
    }

    private void resetConnectState() {
        // The icon and the bottom banner both follow isUserConnected: when connected, ic_connect
        // is shown and the banner is dismissed; when disconnected, ic_disconnect is shown and the
        // banner is placed over android.R.id.content.
        iconSystemConnect.setImageResource(WanConnectionManager.getInstance().isUserConnected() ? R.mipmap.ic_connect : R.mipmap.ic_disconnect);
        if (WanConnectionManager.getInstance().isUserConnected()) {
            BottomNoConnectViewManager.dismiss((ViewGroup) findViewById(android.R.id.content), bottomNoConnectedDeviceView);
        } else {
            BottomNoConnectViewManager.show((ViewGroup) findViewById(android.R.id.content), bottomNoConnectedDeviceView);
        }
    }

    private void showNeedConnectDeviceDialog() {
        // Created lazily and reused; the text and the right-button listener are set again on every
        // call, replacing the previous listener.
        if (needConnectDeviceDialog == null) needConnectDeviceDialog = new DoubleClickWithContentDialog(this);
        needConnectDeviceDialog.setContentText(ResUtil.getString(R.string.dialog_not_connect_device));
        needConnectDeviceDialog.setRightButtonText(ResUtil.getString(R.string.go_connect));
        needConnectDeviceDialog.setOnRightClickListener((v) -> {
            needConnectDeviceDialog.dismissDialog();
            DBDeviceListActivity.start(this, TAG);
        });
        needConnectDeviceDialog.showDialog();
    }

    @Override
    public void onResponseDBDeviceConfig(DBDeviceFunModel dbDeviceFunModel) {

    }

    /**
     * Sticky, so the latest RequestDBDeviceConfigEvent, even one posted before this activity
     * registered, still triggers a fresh config request.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRequestDbDeviceConfig(RequestDBDeviceConfigEvent requestDBDeviceConfigEvent) {
        systemToolPresenter.requestDBDeviceConfig();
    }

    /**
     * Default thread mode runs this on the posting thread; it reloads both the box list and the
     * device config after a connection succeeds.
     */
    @Subscribe
    public void onRefresh(ConnectSuccessEvent connectSuccessEvent) {
        systemToolPresenter.requestBoxList();
        systemToolPresenter.requestDBDeviceConfig();
    }

    @Override
    public void onClickBox(BoxFunctionModel boxFunctionModel) {
        // The connection and the stored device record are checked here and again in
        // sendCommandPre, so a tap while disconnected only shows the dialog.
        if (!WanConnectionManager.getInstance().isUserConnected()) {
            showNeedConnectDeviceDialog();
            return;
        }
        // Device record kept in preferences under &user_device and parsed with Gson; a null
        // result, or a record without device function info, is treated as not connected.
        LongMessageData longMessageData = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
        // Every box card sends command 107 with its version code as params. For example, type 2
        // gives sendCommandPre("107", "2"), which records the CHILDREN key and sends a Tool
        // message with value 107 and params 2; types other than 1 to 3 send nothing.
        String clickCommand = "107";
        if (longMessageData != null && longMessageData.getDbDeviceFunInfo() != null) {// 判断WAN连接成功
            switch (boxFunctionModel.getType()) {
                case 1:
                    sendCommandPre(clickCommand, TYPE_PARAM_STANDARD);// 标准版
                    break;
                case 2:
                    sendCommandPre(clickCommand, TYPE_PARAM_CHILED);// 儿童版
                    break;
                case 3:
                    sendCommandPre(clickCommand, TYPE_PARAM_ELDER);// 老人版
                    break;
                default:
                    break;
            }
        } else {
            showNeedConnectDeviceDialog();
        }
    }

    @Override
    public void onClickSystemFunction(SystemFunctionModel systemFunctionModel) {
        // Params are empty here, so a function whose command is 107 falls to the standard branch
        // of the version switch.
        sendCommandPre(systemFunctionModel.getCommand(), "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_system_back:
                finish();
                break;
            case R.id.icon_system_connect:
                DBDeviceListActivity.start(this, TAG);
                break;
        }
    }

    @Override
    public void onResponseBoxList(List<BoxTypeModel> boxListModel) {
        // An empty list shows a toast and closes the screen; otherwise the adapter's data is
        // replaced with the new list.
        if (boxListModel.isEmpty()) {
            showToast(getString(R.string.system_fun_tip));
            finish();
        } else {
            systemRecyclerview.getMultipleItemQuickAdapter().setNewInstance(boxListModel);
        }
    }


    /**
     * Repeats the connection and record checks, fills dataAnalyze from the command and params,
     * sends the message, and then logs the analytics event after the send attempt.
     */
    private void sendCommandPre(String command, String params) {
        if (!WanConnectionManager.getInstance().isUserConnected()) {
            showNeedConnectDeviceDialog();
            return;
        }
        LongMessageData longMessageData = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
        if (longMessageData != null && longMessageData.getDbDeviceFunInfo() != null) {// 判断WAN连接成功
            dataAnalyze.clear();
            switch (command) {
                case "103":// 遥控器聚焦
                    dataAnalyze.put(Constants.SYSTEM.FOCUS, Constants.SYSTEM.FOCUS_VALUE);
                    break;
                case "102":// 系统设置
                    dataAnalyze.put(Constants.SYSTEM.SETTING, Constants.SYSTEM.SETTING_VALUE);
                    break;
                case "101":// 找遥控器
                    dataAnalyze.put(Constants.SYSTEM.FIND, Constants.SYSTEM.FIND_VALUE);
                    break;
                case "104":// 遥控器校准
                    dataAnalyze.put(Constants.SYSTEM.CORRECTION, Constants.SYSTEM.CORRECTION_VALUE);
                    break;
                case "105":// 喇叭标记
                    dataAnalyze.put(Constants.SYSTEM.LOUDSPEAKER, Constants.SYSTEM.LOUDSPEAKER_VALUE);
                    break;
                // Both 3 and 107 reach this branch, and params decide the key: "2" gives CHILDREN,
                // "3" gives ELDER, and anything else, including empty params, gives STANDARD.
                case TYPE_PARAM_ELDER:
                case "107":// 盒子版本切换
                    if (TYPE_PARAM_CHILED.equals(params)) {
                        dataAnalyze.put(Constants.SYSTEM.CHILDREN, Constants.SYSTEM.CHILDREN_VALUE);
                    } else if (TYPE_PARAM_ELDER.equals(params)) {
                        dataAnalyze.put(Constants.SYSTEM.ELDER, Constants.SYSTEM.ELDER_VALUE);

                    } else {
                        dataAnalyze.put(Constants.SYSTEM.STANDARD, Constants.SYSTEM.STANDARD_VALUE);
                    }
                    break;
                case "108":// 关机
                    dataAnalyze.put(Constants.SYSTEM.SHUTDOWN, Constants.SYSTEM.SHUTDOWN_VALUE);
                    break;
                case "109":// 清理
                    dataAnalyze.put(Constants.SYSTEM.CLEAN, Constants.SYSTEM.CLEAN_VALUE);
                    break;
                case TYPE_PARAM_STANDARD:// 标准版
                    dataAnalyze.put(Constants.SYSTEM.STANDARD, Constants.SYSTEM.STANDARD_VALUE);
                    break;
                case TYPE_PARAM_CHILED:
                    dataAnalyze.put(Constants.SYSTEM.ELDER, Constants.SYSTEM.ELDER_VALUE);
                    break;
                default:
                    break;
            }
            // When the command equals the JUMPCONFIG clean constant, a JumpConfig message with a
            // fixed JSON payload is sent instead of a Tool message, and the CLEAN key is put in
            // the analytics map. Every other command is sent as Tool with the caller's params.
            if (WanMessageProtocol.JUMPCONFIG.CLEAN.equals(command)) {// 跳转到指定页面
                String clearCmd = "{\"type\":1,\"link\":\"\",\"param\":{\"startType\":0,\"intentType\":1,\"actionObject\":{\"actionString\":\"\"},\"packageName\":\"com.dangbei.zhushou.os\",\"category\":[],\"flags\":0,\"args\":[{\"key\":\"auto_clean\",\"value\":\"1\",\"vtype\":\"string\"}]}}";
                sendCommand("JumpConfig", command, clearCmd);
                dataAnalyze.put(Constants.SYSTEM.CLEAN, Constants.SYSTEM.CLEAN_VALUE);
            } else {
                sendCommand("Tool", command, params);
            }
            // Logged under the systemSetting event with the map filled above.
            DataAnalyzeUtil.getInstance().addEvent("systemSetting", "系统工具", dataAnalyze);
        } else {
            showNeedConnectDeviceDialog();
        }
    }

    /**
     * The parameters map onto the message this way: command becomes the message kind (Tool or
     * JumpConfig), value carries the numeric command code, and params carries the extra data.
     */
    private void sendCommand(String command, String value, String params) {
        vibrator();
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand longMessageCommand = new LongMessageCommand();
        longMessageCommand.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        longMessageData.setCommand(longMessageCommand);
        longMessageCommand.setCommand(command);
        longMessageCommand.setValue(value);
        longMessageCommand.setParams(params);
        try {
            // Serialized with Gson and parsed again into a JSONObject because sendMessage takes a
            // JSONObject; a JSONException is only printed, so that message is dropped after the
            // vibration has already fired.
            JSONObject jsonObject = new JSONObject(GsonHelper.getOriginalGson().toJson(longMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * 震动提醒
     */
    private void vibrator() {
        Vibrator vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
        vibrator.vibrate(100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so that EventBus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
