/*
 * Reuses the network error layout as an error screen. Reset becomes a back button, and retry
 * checks stored device data before reporting through OnNetworkListener. User info is stored as
 * JSON under the key held in "userId". The connected device's details are stored under the device
 * model joined with its ROM code, and both are parsed with GsonHelper. Retry fails for child
 * launcher mode, or when the tool box flag isRySmartScreen is false. In that case the message
 * comes from getRySmartScreenMsg1, or from a built-in default when that is empty. setErrorVisible
 * and the no-argument initView use the same flag to hide the view or to append the message.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.bean.UserDeviceInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DBDeviceInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.HardDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.util.SpUtil;

public class SameHomeErrorView extends LinearLayout implements View.OnClickListener {

    /**
     * Found under the network_img id. The no-argument initView appends the device message to it.
     */
    private TextView networkTips;
    private Context mContext;

    public SameHomeErrorView(Context context) {
        this(context, null);
    }

    public SameHomeErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameHomeErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    /**
     * Appends a newline and the device message to networkTips when isRySmartScreen is false. Any
     * exception while reading or parsing is printed, and the text is left as it is.
     */
    private void initView() {

        try {
            //保存在spf里的用户信息
            UserDeviceInfoModel userInfo =
                    GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
            if (userInfo.getConnectDeviceInfo().getData() != null
                    && userInfo.getConnectDeviceInfo().getData().getDevice() != null) {
                HardDeviceModel deviceModel = userInfo.getConnectDeviceInfo().getData().getDevice();
                // The device info key is the device model followed by the ROM code.
                String deviceInfoStr = SpUtil.getString(deviceModel.getDeviceModel() + deviceModel.getRomCode(), "");//设备信息
                DBDeviceInfo deviceInfo = GsonHelper.getGson().fromJson(deviceInfoStr, DBDeviceInfo.class);
                if (!deviceInfo.getToolBox().isRySmartScreen()) {//是否是当贝OS
                    //获取错误文案
                    networkTips.append(TextUtils.isEmpty(deviceInfo.getToolBox().getRySmartScreenMsg1()) ? "\n请在当贝OS系统版本2180及以上使用" : "\n" + deviceInfo.getToolBox().getRySmartScreenMsg1());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_network, this);
        networkTips = findViewById(R.id.network_img);

        networkReset = (TextView) findViewById(R.id.network_reset);
        // The reset button is relabelled as a back button and its compound icons are removed. Its
        // clicks go to onBack.
        networkReset.setText("返回上一页");
        networkReset.setCompoundDrawables(null, null, null, null);

        networkRetry = (TextView) findViewById(R.id.network_retry);
        networkReset.setOnClickListener(this);
        networkRetry.setOnClickListener(this);

        // Runs last, because the no-argument initView appends to networkTips, which is assigned
        // above.
        initView();
    }

    private OnNetworkListener onNetworkListener;
    private TextView networkRetry;
    private TextView networkReset;

    public void setOnNetworkListener(OnNetworkListener onNetworkListener) {
        this.onNetworkListener = onNetworkListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        // Neither back nor retry does anything until setOnNetworkListener has been called.
        if (onNetworkListener == null) {
            return;
        }
        if (v.getId() == R.id.network_reset) {
            onNetworkListener.onBack();

        } else if (v.getId() == R.id.network_retry) {

            message();
        }
    }

    /**
     * Decides the retry result. Without stored user info or a connected device, it reports
     * onRetry(true, ""). Child mode reports false with a fixed message. Otherwise it reports true
     * when isRySmartScreen holds, or false with msg1 or the default text. An exception while
     * reading or parsing is printed, and no callback fires.
     */
    private void message() {
        try {
            //保存在spf里的用户信息
            UserDeviceInfoModel userInfo =
                    GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
            if (userInfo != null && userInfo.getConnectDeviceInfo().getData() != null
                    && userInfo.getConnectDeviceInfo().getData().getDevice() != null) {
                // Child mode is checked before the device data, so it fails the retry even when
                // the device flag is true.
                if ("child".equals(userInfo.getLauncherMode())) {//判断是否是少儿模式
                    onNetworkListener.onRetry(false, "少儿模式下不支持魔法同屏");
                    return;
                } else {
                    HardDeviceModel deviceModel = userInfo.getConnectDeviceInfo().getData().getDevice();
                    String deviceInfoStr = SpUtil.getString(deviceModel.getDeviceModel() + deviceModel.getRomCode(), "");//设备信息
                    DBDeviceInfo deviceInfo = GsonHelper.getGson().fromJson(deviceInfoStr, DBDeviceInfo.class);
                    if (deviceInfo.getToolBox().isRySmartScreen()) {//是否是当贝OS
                        onNetworkListener.onRetry(true, "");

                    } else {
                        //获取错误文案
                        onNetworkListener.onRetry(false, TextUtils.isEmpty(deviceInfo.getToolBox().getRySmartScreenMsg1()) ? "请在当贝OS系统版本2180及以上使用" : deviceInfo.getToolBox().getRySmartScreenMsg1());
                    }
                }
            } else {
                onNetworkListener.onRetry(true, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onRetry gets true with an empty message when the checks pass, or false with the reason text.
     * onBack is sent by the relabelled reset button.
     */
    public interface OnNetworkListener {
        void onRetry(boolean isTrue, String message);

        void onBack();
    }

    /**
     * Hides the view only when the connected device's isRySmartScreen is true. A missing device,
     * or any exception (including absent user info), leaves it visible.
     */
    public void setErrorVisible() {
        try {
            //保存在spf里的用户信息
            UserDeviceInfoModel userInfo =
                    GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""),
                            UserDeviceInfoModel.class);
            if (userInfo.getConnectDeviceInfo().getData() != null
                    && userInfo.getConnectDeviceInfo().getData().getDevice() != null) {
                HardDeviceModel deviceModel = userInfo.getConnectDeviceInfo().getData().getDevice();
                String deviceInfoStr = SpUtil.getString(deviceModel.getDeviceModel() + deviceModel.getRomCode(), "");//设备信息
                DBDeviceInfo deviceInfo = GsonHelper.getGson().fromJson(deviceInfoStr, DBDeviceInfo.class);
                if (deviceInfo.getToolBox().isRySmartScreen()) {//是否是当贝OS
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }
            } else {
                setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setVisibility(VISIBLE);
        }
    }
}
