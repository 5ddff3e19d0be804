/*
 * Manages the lifetime of the LAN WebSocket server. setHeartSymbol must be called before start(),
 * which then builds the port filter and calls connect(). connect() binds a LanInnerSocketServer on
 * the device IP at startPort, then advances startPort past filtered ports. After a failed bind,
 * LanInnerSocketServer calls connect() again until isTryTimesFinished reports the range is used
 * up. close() stops the server and clears it, so start() can run again; startPort keeps its
 * advanced value.
 */
package com.dalsaria.andes.net.lan.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.andes.net.lan.callback.LanServerListener;
import com.dalsaria.andes.util.SocketUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.WebSocket;

public class LanSocketServer {
    //默认开始port
    private int startPort = 6689;
    //最大尝试
    private int endPort = 6702;

    /**
     * Ports to skip when startPort is advanced. contains() is the only check, so duplicate entries
     * have no effect.
     */
    private List<Integer> portFilterList;

    private LanInnerSocketServer lanInnerSocketServer;
    private LanServerListener listener;
    private Context context;

    private String heartSymbol;

    public LanSocketServer() {
        portFilterList = new ArrayList<>();
    }

    public LanSocketServer setOnLanServerListener(LanServerListener listener) {
        this.listener = listener;
        return this;
    }

    public void start(Context context) {
        // A running server makes start a no-op. Only close() clears the field.
        if (lanInnerSocketServer != null) {
            return;
        }
        if (TextUtils.isEmpty(heartSymbol)) {
            throw new RuntimeException("you must set the heartSymbol first");
        }
        this.context = context;
        // Each start appends 6697 again; the list only grows, which does not change contains().
        initPortFilterList();
        connect();
    }

    private void initPortFilterList() {
        portFilterList.add(6697);
    }

    /**
     * Package-private so LanInnerSocketServer.onError can retry. It is synchronized because the
     * retry arrives on the server's thread while start may come from another.
     */
    void connect() {
        Log.d("yl", getClass().getName() + "-------------connect");
        synchronized (this) {
            try {
                InetSocketAddress serverAddress = new InetSocketAddress(SocketUtil.getDeviceIP(context), startPort);
                lanInnerSocketServer = new LanInnerSocketServer(serverAddress, this);
                lanInnerSocketServer.setOnRalrerixWebSocketServerListener(listener);
                Log.d("yl", getClass().getName() + "-------------connect " + serverAddress);
                //下次重试使用下一个未被过滤的端口
                do {
                    // Example: after an attempt at 6696, startPort becomes 6697, which is
                    // filtered, so it moves on to 6698.
                    startPort++;
                } while (portFilterList.contains(startPort));
                // The library starts the server on its own thread, so a bind failure shows up
                // later in onError, not in this catch.
                lanInnerSocketServer.start();
                Log.d("yl", getClass().getName() + "-------------connect start");
            } catch (Exception e) {
                if (listener != null) {
                    listener.onServerCreatedFailed(e);
                }
            }
        }
    }

    /**
     * With 6689 to 6702 and 6697 filtered, 13 ports are tried. After the attempt at 6702,
     * startPort is 6703 and this returns true, so no further retry follows.
     */
    boolean isTryTimesFinished() {
        return startPort > endPort;
    }

    public LanSocketServer setHeartSymbol(String heartSymbol) {
        this.heartSymbol = heartSymbol;
        return this;
    }

    public void close() {
        if (lanInnerSocketServer != null) {
            try {
                // The reference is cleared even if stop throws, so a later start builds a new
                // server.
                lanInnerSocketServer.stop();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            lanInnerSocketServer = null;
        }
    }

    public void sendMessage(WebSocket webSocket, String message) {
        // Valid only between start and close; otherwise lanInnerSocketServer is null.
        lanInnerSocketServer.sendMessage(webSocket, message);
    }

    public String getHeartSymbol() {
        return heartSymbol;
    }

    public LanInnerSocketServer getLanInnerSocketServer() {
        return lanInnerSocketServer;
    }
}
