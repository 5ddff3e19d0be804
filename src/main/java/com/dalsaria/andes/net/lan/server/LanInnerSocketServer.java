/*
 * Runs a WebSocket server for one LAN address. It tracks connected clients in a concurrent set,
 * passes open, close, text and start events to a LanServerListener, and answers the heartbeat text
 * with the current time. LanSocketServer creates and starts it, and gets called back when the
 * server itself fails. While ports remain, connect() binds a fresh instance on the next port. Once
 * the range is used up, onServerCreatedFailed is reported instead. Outgoing text is handed to the
 * LAN thread pool, so sendMessage returns before the frame is written.
 */
package com.dalsaria.andes.net.lan.server;

import android.util.Log;

import com.dalsaria.andes.net.lan.callback.LanServerListener;
import com.dalsaria.andes.thread.AndesThreadPool;
import com.dalsaria.andes.thread.SendMessageRunnable;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.java_websocket.WebSocket;
import org.java_websocket.server.WebSocketServer;

public class LanInnerSocketServer extends WebSocketServer {

    private LanServerListener listener;

    /**
     * Filled by onOpen and emptied by onClose on the server's threads. As a CopyOnWriteArraySet,
     * callers of getWebSocketSet can iterate it without ConcurrentModificationException while
     * clients come and go.
     */
    private Set<WebSocket> webSocketSet;

    public Set<WebSocket> getWebSocketSet() {
        return webSocketSet;
    }

    private LanSocketServer lanSocketServer;

    public LanInnerSocketServer(InetSocketAddress address, LanSocketServer lanSocketServer) {
        super(address);
        // SO_REUSEADDR lets a later instance bind a port that a closed one left in TIME_WAIT.
        setReuseAddr(true);
        setTcpNoDelay(true);
        webSocketSet = new CopyOnWriteArraySet<>();
        this.lanSocketServer = lanSocketServer;
        //关闭连接丢失检测
        setConnectionLostTimeout(0);
    }

    public void setOnRalrerixWebSocketServerListener(LanServerListener listener) {
        this.listener = listener;
    }

    /**
     * Queues the send and returns at once, so a failure to write is not reported back to the
     * caller.
     */
    public void sendMessage(final WebSocket socket, final String msg) {
        AndesThreadPool.get().LAN().execute(new SendMessageRunnable(socket, msg));
    }

    @Override
    public void onOpen(WebSocket webSocket, org.java_websocket.handshake.ClientHandshake clientHandshake) {
        // Added before the listener runs, so the listener already finds the new socket in the set.
        webSocketSet.add(webSocket);
        if (listener != null) {
            listener.onServerClientConnected(webSocket, clientHandshake);
        }
    }

    @Override
    public void onClose(WebSocket webSocket, int code, String reason, boolean remote) {
        if (listener != null) {
            listener.onServerClientClosed(webSocket, code, reason, remote);
        }
        // Removed only after the listener returns, so the listener can still see the closing
        // socket in the set.
        webSocketSet.remove(webSocket);
    }

    @Override
    public void onMessage(final WebSocket webSocket, final String message) {
        // The heartbeat reply is the current time in milliseconds as text. The heartbeat itself is
        // still passed on to the listener below.
        if (message.equals(lanSocketServer.getHeartSymbol())) {
            sendMessage(webSocket, System.currentTimeMillis() + "");
        }
        if (listener != null) {
            listener.onServerMessageReceived(webSocket, message);
        }
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        super.onMessage(conn, message);
    }

    @Override
    public void onError(WebSocket webSocket, Exception ex) {
        Log.d("LanInnerSocketServer", "onError " + webSocket + " " + ex.getMessage());
        // A null socket marks an error of the server itself, such as a failed bind, rather than of
        // one client.
        if (webSocket != null) {
            //单个客户端连接出错，服务端本身仍在运行
        } else if (lanSocketServer.isTryTimesFinished()) {
            if (listener != null) {
                listener.onServerCreatedFailed(ex);
            }
        } else {
            if (lanSocketServer != null) {
                // connect() has already advanced startPort past the failed attempt, so the retry
                // uses the next port: a failure on 6689 retries on 6690.
                lanSocketServer.connect();
            }
        }
        ex.printStackTrace();
        // Closing the failed client runs onClose, which tells the listener and drops the socket
        // from the set.
        if (webSocket != null) {
            //关闭连接，触发onClose
            webSocket.close(0);
        }
    }

    @Override
    public void setConnectionLostTimeout(int connectionLostTimeout) {
        super.setConnectionLostTimeout(connectionLostTimeout);
    }

    @Override
    public void onStart() {
        if (listener != null) {
            // Reports the host address and port the server actually bound.
            listener.onServerCreatedSuccess(getAddress().getAddress().getHostAddress(), getPort());
        }
    }
}
