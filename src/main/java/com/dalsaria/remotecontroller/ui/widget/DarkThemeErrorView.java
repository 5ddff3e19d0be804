/*
 * Shows a dark-themed error panel whose buttons report through OnNetworkListener, and whose state
 * depends on a device record stored as JSON under the "&user_device" preference key. Each check
 * re-reads that key and parses it with Gson into LongMessageData. The record decides three things:
 * whether a fixed notice is appended to the tips text at construction, whether setErrorVisible
 * hides the panel, and what message() reports on retry. Parse failures are only logged, so no
 * exception leaves the view.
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
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.util.SpUtils;

/**
 * description：暗黑主题ErrorView
 *
 */

public class DarkThemeErrorView extends LinearLayout implements View.OnClickListener {

    /**
     * onRetry passes canUse=true with an empty string when the feature may be used. Otherwise it
     * passes false with the text to show.
     */
    public interface OnNetworkListener {
        void onRetry(boolean canUse, String str);
        void onBack();
    }

    /**
     * networkTips must be assigned before the no-argument initView() runs, because that method
     * appends to it.
     */
    private TextView networkReset, networkRetry,networkTips;

    private Context mContext;
    private OnNetworkListener onNetworkListener;

    public DarkThemeErrorView(Context context) {
        this(context, null);
    }

    public DarkThemeErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DarkThemeErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    private void initView(Context context) {
        // Passing this as root attaches the inflated children directly under this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_dark_network, this);
        networkTips =  findViewById(R.id.network_img);
        networkReset = findViewById(R.id.network_reset);
        networkRetry = findViewById(R.id.network_retry);

        // The shared layout's reset button is repurposed here as a back button, so its label is
        // replaced and its compound drawables are cleared.
        networkReset.setText(R.string.widget_back_last_page);
        networkReset.setCompoundDrawables(null, null, null, null);

        networkReset.setOnClickListener(this);
        networkRetry.setOnClickListener(this);

        // Runs last, after the views are bound, so the notice can be appended to networkTips.
        initView();
    }

    public void setOnNetworkListener(OnNetworkListener onNetworkListener) {
        this.onNetworkListener = onNetworkListener;
    }

    @Override
    public void onClick(View v) {
        // Both branches need the listener, and message() calls it without its own null check, so
        // clicks are dropped until one is set.
        if (onNetworkListener == null) {
            return;
        }
        if (v.getId() == R.id.network_reset) {
            onNetworkListener.onBack();
        } else if (v.getId() == R.id.network_retry) {
            message();
        }
    }

    private void initView(){
        try {
            LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
            // The notice is added only when nothing parses from the stored record. A record that
            // parses but lacks device info leaves the text unchanged.
            if (longMessageData == null) {
                networkTips.append("\n" + "请在当贝OS系统版本2180及以上使用");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run in order and the first match wins. Launcher mode "child" is refused with the
     * child-mode string. Next, a tool box whose RySmartScreen flag is false is refused with its
     * message, or the fixed notice if that message is empty. Anything else gets onRetry(true, "").
     * For example, a record with device info, mode "normal" and the flag false is refused at the
     * second check.
     */
    private void message(){
        try {

            LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
            if (longMessageData != null && longMessageData.getDeviceInfo() != null) {
                if ("child".equals(longMessageData.getLauncherMode())) {
                    onNetworkListener.onRetry(false, getContext().getString(R.string.main_tool_box_child_mode_not_support));
                    return;
                }

                DBDeviceFunModel model = longMessageData.getDbDeviceFunInfo();
                if (model != null) {
                    if (!model.getToolBox().isRySmartScreen()) {
                        onNetworkListener.onRetry(false, TextUtils.isEmpty(model.getToolBox().getRySmartScreenMsg1()) ? "请在当贝OS系统版本2180及以上使用" : model.getToolBox().getRySmartScreenMsg1());
                        return;
                    }
                }


            }
            // Also reached when the record is missing, has no device info or has no
            // DBDeviceFunModel. Every one of those cases counts as usable.
            onNetworkListener.onRetry(true, "");
        } catch (Exception e) {
            // When an exception is caught here, the listener receives no onRetry call for this
            // click.
            e.printStackTrace();
        }
    }

    /**
     * Hides the panel only when the record parses and carries device info. A missing record,
     * missing device info or a parse exception all leave it visible.
     */
    public void setErrorVisible(){
        try {
            LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
            if (longMessageData != null) {
                if (longMessageData.getDeviceInfo() != null) {
                    setVisibility(GONE);
                    return;
                }
            }
            setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            setVisibility(VISIBLE);
        }
    }

}
