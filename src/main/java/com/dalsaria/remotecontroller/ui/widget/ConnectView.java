/*
 * Status row with an icon and a label that shows one ConnectState.ElementState. When tapped in
 * DEFAULT or CONNECT_FAILED, it starts a WAN connection. setConnectState restyles the views for
 * each state and records the state, and onClick switches on that record, so a non-null state must
 * be set before the first click. The connect path stores the saved device's URL under
 * key_long_connect_url and then calls WanConnectionManager.connect().
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.host.PlaceholderHosts;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.SpUtils;

public class ConnectView extends ConstraintLayout implements View.OnClickListener {
    private AppCompatImageView connectFailedIcon;
    private AppCompatTextView connectTv;
    /**
     * Null until setConnectState receives a non-null state; a null argument leaves the previous
     * state in place.
     */
    private ConnectState.ElementState elementState;

    public ConnectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_connect, this, true);
        connectFailedIcon = findViewById(R.id.connect_img);
        connectTv = findViewById(R.id.connecting_tv);
    }

    public void setConnectState(ConnectState.ElementState elementState) {
        // Passes an empty label, which only DEFAULT displays; the other states use their own
        // strings.
        setConnectState("", elementState);
    }

    public void setConnectState(String connectTvStr, ConnectState.ElementState elementState) {
        if (elementState == null) return;
        this.elementState = elementState;
        // Every branch sets text color, icon visibility, compound drawables and typeface, so no
        // styling carries over from the previous state. For example, the bold blue arrow of
        // NO_DEVICE_FAILED is cleared on a return to CONNECTING.
        switch (elementState) {
            case CONNECTING:
                connectTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_BBC1CB));
                connectFailedIcon.setVisibility(View.VISIBLE);
                connectFailedIcon.setImageResource(R.drawable.drawable_connecting);
                connectTv.setText(getContext().getString(R.string.widget_connectting));
                connectTv.setCompoundDrawables(null, null, null, null);
                connectTv.setTypeface(Typeface.DEFAULT);
                break;
            case CONNECT_FAILED:
                connectTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_BBC1CB));
                connectFailedIcon.setVisibility(View.VISIBLE);
                connectFailedIcon.setImageResource(R.drawable.drawable_connect_failed);
                connectTv.setText(getContext().getString(R.string.widget_connect_fail_try));
                connectTv.setCompoundDrawables(null, null, null, null);
                connectTv.setTypeface(Typeface.DEFAULT);
                break;
            case NO_DEVICE_FAILED:
                connectTv.setText(R.string.search_more);
                connectFailedIcon.setVisibility(View.GONE);
                connectTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_008CF0));
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_more);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to a
                // 13 dp square first; without bounds the arrow would not appear.
                drawable.setBounds(0, 0, DisplayUtils.dpToPx(13), DisplayUtils.dpToPx(13));
                connectTv.setCompoundDrawables(null, null, drawable, null);
                connectTv.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case CONNECTED:
                connectTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_BBC1CB));
                connectFailedIcon.setVisibility(View.VISIBLE);
                connectFailedIcon.setImageResource(R.drawable.drawable_connect_success);
                connectTv.setText(getContext().getString(R.string.db_device_connected));
                connectTv.setCompoundDrawables(null, null, null, null);
                connectTv.setTypeface(Typeface.DEFAULT);
                break;
            default:
                connectTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_BBC1CB));
                connectFailedIcon.setVisibility(View.GONE);
                // Only this branch shows the caller's text; the other branches ignore
                // connectTvStr.
                connectTv.setText(connectTvStr);
                connectTv.setCompoundDrawables(null, null, null, null);
                connectTv.setTypeface(Typeface.DEFAULT);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only DEFAULT and CONNECT_FAILED start a connection; taps while CONNECTING, CONNECTED or
        // NO_DEVICE_FAILED do nothing.
        switch (elementState) {
            case CONNECT_FAILED:
            case DEFAULT:
                // Taps within 1500 ms are dropped before the state changes.
                if (ClickThrottleUtils.isWithinInterval(1500L))
                    return;
                // Switching to CONNECTING first makes any later tap fall to the default branch
                // until the state is set again.
                setConnectState(ConnectState.ElementState.CONNECTING);
                // Parses the device JSON saved under &user_device; for the empty default string
                // Gson returns null, which the next line handles.
                LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
                // 存储连接的url
                SpUtils.putDefaultString("key_long_connect_url", longMessageData == null || NullSafeUtils.isEmpty(longMessageData.getDeviceInfo().getUrl()) ? PlaceholderHosts.getEmptyUrl() : longMessageData.getDeviceInfo().getUrl());
                // The stored URL falls back to PlaceholderHosts.getEmptyUrl() when no device is
                // saved or its URL is empty, so key_long_connect_url is always written before
                // connect() runs.
                WanConnectionManager.getInstance().connect();
                break;
            default:
                break;
        }
    }

    public ConnectState.ElementState getElementState() {
        return elementState;
    }
}
