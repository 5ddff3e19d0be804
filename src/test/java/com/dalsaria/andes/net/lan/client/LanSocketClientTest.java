package com.dalsaria.andes.net.lan.client;

import static org.junit.Assert.assertEquals;

import com.dalsaria.andes.net.lan.callback.LanClientListener;
import com.dalsaria.remotecontroller.run.RunApp;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A client made for a LAN server's host and port hands the link's events to its listener. */
@RunWith(RobolectricTestRunner.class)
public class LanSocketClientTest {

    @Test
    public void theListenerHearsTheServerOfHostAndPort() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { conn.send("hello"); }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            @Override public void onMessage(WebSocket conn, String message) { }
            @Override public void onError(WebSocket conn, Exception ex) { }
            @Override public void onStart() { started.countDown(); }
        };
        server.start();
        try {
            started.await(RunApp.PATIENCE_MS, TimeUnit.MILLISECONDS);
            BlockingQueue<String> events = new LinkedBlockingQueue<>();
            LanSocketClient client = new LanSocketClient("127.0.0.1", server.getPort(), false);
            client.setLanClientListener(new LanClientListener() {
                @Override public void onConnectOpen(ServerHandshake serverHandshake) { events.add("open"); }
                @Override public void onMessage(String message) { events.add(message); }
                @Override public void onConnectClose(int code, String reason, boolean remote) { }
                @Override public void onError(Exception ex) { }
            });
            client.connect();
            assertEquals("open", events.poll(RunApp.PATIENCE_MS, TimeUnit.MILLISECONDS));
            assertEquals("hello", events.poll(RunApp.PATIENCE_MS, TimeUnit.MILLISECONDS));
        } finally {
            server.stop();
        }
    }
}
