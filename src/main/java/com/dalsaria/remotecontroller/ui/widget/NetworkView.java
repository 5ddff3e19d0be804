/*
 * Inflates a network error layout with two buttons. Reset opens the system Wi-Fi settings, and
 * retry calls OnNetworkListener.onRetry. onClick returns early while no listener is set, so
 * neither button does anything before setOnNetworkListener is called.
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

public class NetworkView extends LinearLayout implements View.OnClickListener {

    /**
     * The constructor's context is kept so that onClick can start the settings activity from it.
     */
    private Context mContext;
    private int measureWidth;
    private int measureHeight;

    public NetworkView(Context context) {
        this(context,null);
    }

    public NetworkView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout's children directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_network,this);
        networkReset = (TextView) findViewById(R.id.network_reset);
        networkRetry = (TextView) findViewById(R.id.network_retry);
        networkReset.setOnClickListener(this);
        networkRetry.setOnClickListener(this);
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
        // The reset button does not need the listener, yet it is ignored too while none is set.
        if(onNetworkListener == null){
            return;
        }
        if(v.getId() == R.id.network_reset){
            //启动wifi搜索去
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            mContext.startActivity(intent);
        }else if(v.getId() == R.id.network_retry){
            onNetworkListener.onRetry();
        }
    }

    /**
     * The callback for the retry button, which is its only event.
     */
    public interface OnNetworkListener{
        void onRetry();
    }
}
