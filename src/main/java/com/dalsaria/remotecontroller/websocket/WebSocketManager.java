/*
 * Keeps one process-wide websocket connection. connect first checks that a token is stored, then
 * fetches a server timestamp over HTTP. It signs the app key, secret, device id, timestamp and
 * user id with a double MD5 and opens a WebSocketClient, whose events are relayed to the single
 * registered WebSocketCallback. The connecting flag is set in connect and cleared on each handled
 * failure and on socket events, and it stops reconnect from starting a second attempt while one is
 * in flight. send, reconnect and close all act on the most recently built client.
 */
package com.dalsaria.remotecontroller.websocket;

import com.dalsaria.edeviceid.DeviceIdUtil;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.dal.http.config.AppKeys;
import com.dalsaria.remotecontroller.provider.dal.http.host.SecondaryHosts;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallBaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.util.MD5Util;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.dal.request.http.request.HttpRequest;

import io.reactivex.disposables.Disposable;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketManager {

    /**
     * Null until the first attempt that gets past URI parsing; each such attempt replaces it.
     */
    private WebSocketClient client;

    private static WebSocketManager instance;
    /**
     * True from connect until the attempt ends; while it is set, reconnect returns without acting.
     */
    private boolean connecting = false;

    /**
     * Single listener; events fired while it is null are dropped, so set it before connect to
     * catch onOpen.
     */
    protected WebSocketCallback listener;


    private WebSocketManager() {
    }

    public void setListener(WebSocketCallback listener) {
        this.listener = listener;
    }

    /**
     * Lazily creates the shared instance on first call.
     */
    public static WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    public void connect() {
        // Without a stored token nothing starts and connecting stays false, so a later reconnect
        // can try again.
        if (NullSafeUtils.isEmpty(SpUtils.getDefaultString("token", ""))) {
            return;
        }
        connecting = true;
        requestTimestamp();
    }

    private void requestTimestamp() {
        // The request runs on the io scheduler, while the response handler and
        // connectWithTimestamp run on the main thread.
        HttpRequest.create(SecondaryHosts.getAppBaseUrl()
                + "/timestamp?appkey=" + AppKeys.getBlankHost())
                .post()
                .execute(CallBaseResponse.class)
                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<CallBaseResponse>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onNextCompat(CallBaseResponse result) {
                        handleResponse(result);
                    }

                    public void handleResponse(CallBaseResponse response) {
                        // Only status 200 continues; data is untyped, so it is written back to
                        // JSON and re-read as TimeModel to get the timestamp.
                        if (response.getStatus().getCode() == 200) {
                            TimeModel timeModel = GsonProvider.getAdaptedGson().fromJson(
                                    GsonProvider.getAdaptedGson().toJson(response.getData()), TimeModel.class);
                            connectWithTimestamp(timeModel.getTimestamp());
                        } else {
                            connecting = false;
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Request errors end the attempt so reconnect is no longer blocked.
                        connecting = false;
                    }
                });
    }

    private void connectWithTimestamp(long timestamp) {
        DebugLog.log("buildConnect---" + timestamp);

        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);

        // If no user record parses from storage, the attempt ends here.
        if (callUserInfo == null) {
            connecting = false;
            return;
        }

        // Keys appear in alphabetical order; changing any value or the order changes the resulting
        // sign.
        String s = new StringBuilder()
                .append("appkey=").append(AppKeys.getBlankHost())
                .append("&appsecret=").append(AppKeys.getBlankBaseUrl())
                .append("&deviceid=").append(DeviceIdUtil.getDeviceId(AppContext.getInstance().getApplication()))
                .append("&timestamp=").append(timestamp)
                .append("&userid=").append(callUserInfo.getUserId())
                .toString();
        // the sign is the hash of the middle 16 characters of the parameter hash
        s = MD5Util.md5(s);
        // substring(8, 24) keeps the 16 characters at indices 8 to 23, and that slice is hashed
        // again for the final sign.
        s = s.substring(8, 24);
        s = MD5Util.md5(s);

        // Carries the same values as the signed string except appsecret, which appears only inside
        // the hash, followed by the sign.
        String url = SecondaryHosts.getAppUrl() + "/connect?appkey=" + AppKeys.getBlankHost() + "&deviceid=" + DeviceIdUtil.getDeviceId(AppContext.getInstance().getApplication()) + "&timestamp=" + timestamp + "&userid="
                + callUserInfo.getUserId() + "&sign=" + s;

        URI uri;
        // A malformed URL ends the attempt and clears the flag instead of throwing.
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            connecting = false;
            return;
        }

        DebugLog.log("buildConnect---" + url);

        client = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // A completed handshake ends the attempt before the listener is told.
                connecting = false;
                if (listener != null) {
                    listener.onOpen();
                }
            }

            @Override
            @Deprecated
            public void onMessage(String message) {
                // Text frames only clear the flag; the listener receives only the binary frames
                // handled below.
                connecting = false;

            }

            @Override
            public void onMessage(ByteBuffer message) {
                // Binary frames are decoded as UTF-8 text before being passed on.
                String msg = Charset.forName("utf-8").decode(message).toString();
                if (listener != null) {
                    listener.onMessage(msg);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // The remote flag is dropped, so the listener gets code and reason alike for local
                // and remote closes.
                connecting = false;

                if (listener != null) {
                    listener.onClose(code, reason);
                }
            }

            @Override
            public void onError(Exception ex) {
                connecting = false;

                if (listener != null) {
                    listener.onError(ex);
                }
            }
        };
        // The library's heartbeat treats the link as lost after about 3 seconds without a reply.
        client.setConnectionLostTimeout(3);
        // Returns at once; the handshake outcome arrives later through onOpen or onError.
        client.connect();

    }

    public void send(String msg) {
        // Messages are dropped without notice when there is no client or it is not open; send
        // errors are only printed.
        if (null != client && client.isOpen()) {
            try {
                client.send(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Does nothing while an attempt is in progress or the client is open. A missing client, or one
     * in NOT_YET_CONNECTED, CLOSING or CLOSED state, gets a full connect, which fetches a fresh
     * timestamp and builds a new client.
     */
    public synchronized void reconnect() {
        DebugLog.log("reconnect");
        if (connecting) {
            return;
        }
        if (null == client) {
            DebugLog.log("reconnect---" + "webSocketClient==null" + (client == null));
            connect();
            return;
        }
        //首先判断是否已关闭连接
        if (!client.isOpen()) {
            //获取当前连接对象的状态
            if (client.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
                //当前状态没有连接,则重新连接
                try {
                    DebugLog.log("reconnect--1");
                    connect();
                    DebugLog.log("reconnect--2");
                } catch (IllegalStateException e) {
                }
            } else if (client.getReadyState().equals(ReadyState.CLOSING) ||
                    client.getReadyState().equals(ReadyState.CLOSED)) {
                try {
                    DebugLog.log("reconnect--3");
                    connect();
                    DebugLog.log("reconnect--4");
                } catch (IllegalStateException e) {
                }
            }
        }
        DebugLog.log("reconnect--5");
    }

    public void close() {
        if (client != null) {
            // The closed client is kept, so a later reconnect sees CLOSING or CLOSED and connects
            // again.
            client.close();
        }
    }
}
