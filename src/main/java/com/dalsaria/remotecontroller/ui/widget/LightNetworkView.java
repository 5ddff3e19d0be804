/*
 * Shows a light-themed network error panel with two buttons. The reset button opens the system
 * Wi-Fi settings screen. The retry button calls OnNetworkListener.onRetry. Both buttons do nothing
 * until a listener is set.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;

public class LightNetworkView extends LinearLayout implements View.OnClickListener {

    public interface OnNetworkListener {
        void onRetry();
    }

    private int measureWidth;
    private int measureHeight;

    private TextView networkReset, networkRetry;

    private Context mContext;
    private OnNetworkListener onNetworkListener;

    public LightNetworkView(Context context) {
        this(context, null);
    }

    public LightNetworkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightNetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_light_network, this);
        networkReset = findViewById(R.id.network_reset);
        networkRetry = findViewById(R.id.network_retry);

        networkReset.setOnClickListener(this);
        networkRetry.setOnClickListener(this);
    }

    public void setOnNetworkListener(OnNetworkListener onNetworkListener) {
        this.onNetworkListener = onNetworkListener;
    }

    @Override
    public void onClick(View v) {
        // This guard also blocks the Wi-Fi settings button, even though that branch never uses the
        // listener.
        if (onNetworkListener == null) {
            return;
        }
        if (v.getId() == R.id.network_reset) {
            // Starts the activity from the context passed to the constructor.
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            mContext.startActivity(intent);
        } else if (v.getId() == R.id.network_retry) {
            onNetworkListener.onRetry();
        }
    }
}
