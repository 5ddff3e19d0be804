package com.dalsaria.remotecontroller.provider.bll.application.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dalsaria.remotecontroller.provider.bll.application.wan.NetworkChangeListener;
import com.dalsaria.remotecontroller.provider.bll.info.NetUtil;
import com.dalsaria.remotecontroller.provider.dal.http.event.NetConnectEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the registered listeners, and the screens through a {@link NetConnectEvent}, whether the network
 * is connected each time connectivity changes.
 */
public class NetworkStatusChangeReceiver extends BroadcastReceiver {

    private final Map<Class<?>, NetworkChangeListener> listeners = new HashMap<>();

    public IntentFilter getIntentFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public void register(Class<?> key, NetworkChangeListener listener) {
        listeners.put(key, listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetUtil.isNetAvailable(context);
        for (NetworkChangeListener listener : listeners.values()) {
            listener.onNetworkChanged(connected);
        }
        EventBus.getDefault().post(new NetConnectEvent(connected));
    }
}
