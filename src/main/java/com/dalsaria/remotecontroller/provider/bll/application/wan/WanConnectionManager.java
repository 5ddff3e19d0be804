/*
 * A process-wide singleton that owns one WanConnectionCommander, passing itself as that
 * commander's client listener, and fans each client callback out to the registered
 * WanMessageListeners. Building the instance also registers a NetworkStatusChangeReceiver with the
 * application context, so that network changes can reach the commander, which reopens or drops its
 * client. connect, disconnect and sendMessage pass straight through to the commander. The
 * connected flag is set by incoming messages, cleared by a close, and can also be set from outside
 * through setConnected.
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan;

import android.content.Context;
import android.util.Log;

import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.application.receiver.NetworkStatusChangeReceiver;
import com.dalsaria.remotecontroller.provider.bll.application.wan.listener.WanMessageListener;
import com.dalsaria.remotecontroller.provider.util.DebugLog;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

public class WanConnectionManager implements WanClientListener {

    private static WanConnectionManager instance;
    /**
     * Field initializers run before the constructor body, so this context is ready when the
     * constructor builds the commander; AppContext must already hold its application by then.
     */
    private final Context context = AppContext.getInstance().getApplication().getApplicationContext();

    public static WanConnectionManager getInstance() {
        // Locking on the class means threads that race on the first call still create only one
        // instance.
        synchronized (WanConnectionManager.class) {
            if (instance == null) {
                instance = new WanConnectionManager();
            }
        }
        return instance;
    }

    private WanConnectionManager() {
        if (commander == null) {
            commander = new WanConnectionCommander(context, this);
            receiver = new NetworkStatusChangeReceiver();
            // Hands the commander to the receiver and registers the receiver for its own filter,
            // so that broadcasts can drive the commander's onNetworkChanged.
            receiver.register(WanConnectionCommander.class, commander);
            context.registerReceiver(receiver, receiver.getIntentFilter());
        }
        // A HashSet keeps one entry for a listener added twice, and it does not call listeners in
        // the order they were added.
        listeners = new HashSet<>();
    }

    private WanConnectionCommander commander;
    private NetworkStatusChangeReceiver receiver;

    private boolean connected;
    private final Set<WanMessageListener> listeners;

    public void addListener(WanMessageListener listener) {
        Log.d("WanConnectionManager", "wanClientListener:add:" + listener);
        listeners.add(listener);
    }

    public void removeListener(WanMessageListener listener) {
        Log.d("WanConnectionManager", "wanClientListener:remove:" + listener);
        listeners.remove(listener);
    }


    public void connect() {
        // Each call reconnects: the commander disconnects any earlier client before it opens a new
        // one.
        commander.connect();
    }

    public void disconnect() {
        if (commander != null) {
            commander.disconnect();
        }
    }

    public void sendMessage(Object msg) {
        if (commander != null) {
            commander.sendMessage(msg);
        }
    }

    @Override
    public void onClientMessageReceive(String message) {
        // Any text message counts as proof that the link is up.
        connected = true;
        DebugLog.log("onClientMessageReceive:" + listeners.size() + "--" + message);
        // Listeners must not add or remove listeners inside a callback, because changing the
        // HashSet while iterating over it throws ConcurrentModificationException.
        for (WanMessageListener wanMessageListener : listeners) {
            wanMessageListener.onClientMessageReceive(message);
        }
    }

    @Override
    public void onSideUserJoined() {

    }

    @Override
    public void onServerConnected() {
        for (WanMessageListener wanMessageListener : listeners) {
            wanMessageListener.onServerConnected();
        }
    }

    @Override
    public void onMessage(ByteBuffer msg) {
        connected = true;
        for (WanMessageListener wanMessageListener : listeners) {
            wanMessageListener.onMessage(msg);
        }
    }

    @Override
    public void onConnectClosed(int i, String s) {
        // The flag is cleared before listeners run, so a listener that calls isConnected already
        // sees false.
        connected = false;
        DebugLog.log("onConnectClosed---code:" + i + "---reason:" + s);
        for (WanMessageListener wanMessageListener : listeners) {
            wanMessageListener.onConnectClosed(i, s);
        }
    }

    @Override
    public void onSideUserLeave() {
        for (WanMessageListener wanMessageListener : listeners) {
            wanMessageListener.onSideUserLeave();
        }
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
        // Every call with false tells each listener about a timeout, even when the flag was
        // already false; true only sets the flag.
        if (!connected) {
            for (WanMessageListener wanMessageListener : listeners) {
                wanMessageListener.onSideUserConnectedTimeOut();
            }
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * The name the screens call {@link #isConnected()} by.
     */
    public boolean isUserConnected() {
        return connected;
    }
}
