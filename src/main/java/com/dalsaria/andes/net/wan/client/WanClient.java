/*
 * Wide-area WebSocket client for a relay server. Once the connection opens it sends JOIN. Incoming
 * text is parsed as WanMessage JSON: its own echoes are dropped, voice commands are Base64-decoded
 * and passed on as bytes, and other messages are dispatched by their encoded type. Outgoing
 * messages are JSON whose type, ids and sn are encoded with DesHelper, so setWideNetConnectInfo
 * and addDeviceInfo should run before sending. openConnect connects and schedules a PING task and
 * a reconnect check on one Timer; disconnect sends LEAVE, closes the socket and cancels both
 * tasks.
 */
package com.dalsaria.andes.net.wan.client;

import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.andes.device.bean.DeviceInfo;
import com.dalsaria.andes.net.DeliverClient;
import com.dalsaria.andes.net.wan.base.BaseWanClient;
import com.dalsaria.andes.net.wan.bean.WanCommanderCode;
import com.dalsaria.andes.net.wan.bean.WanCommanderData;
import com.dalsaria.andes.net.wan.bean.WanMessage;
import com.dalsaria.andes.net.wan.bean.WanMessageData;
import com.dalsaria.andes.net.wan.bean.WanNetConnectInfo;
import com.dalsaria.andes.util.Base64Util;
import com.dalsaria.andes.util.DesHelper;
import com.google.gson.Gson;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

/**
 * 类似客户端的存在
 */

public class WanClient extends BaseWanClient implements DeliverClient {

    /**
     * Returns the shared, mutable holder of the local ids and sn, or null if the constructor
     * rejected the address.
     */
    public WanMessage getWanMessage() {
        return wanMessage;
    }

    private WebSocketClient webSocketClient;
    public static final String TAG = WanClient.class.getSimpleName();
    private static final int CONNECT_TIMEOUT_SECONDS = 40;

    /**
     * Used when the caller gives no address or an empty one.
     */
    private static final String url = "ws://ws.example/connect";
    private final String debugUrl = "ws://testws.example";

    /**
     * Holds fromId, toId and sn in plain form. They are encoded each time a message is built or an
     * echo is checked.
     */
    private WanMessage wanMessage;

    public WanClient() {
        this(url);
    }

    /**
     * 允许自定义连接地址
     *
     * @param hearFront
     */
    public WanClient(String hearFront) {
        if (TextUtils.isEmpty(hearFront)) {
            hearFront = url;
        }
        URI uri = null;
        try {
            uri = new URI(hearFront);
        } catch (URISyntaxException e) {
            //地址无效时由下方判空处理
        }
        // An invalid address leaves webSocketClient and wanMessage null; openConnect then does
        // nothing.
        if (uri == null) {
            Log.e(TAG, "server url is not find");
            return;
        }

        final URI connectUri = uri;
        wanMessage = new WanMessage();
        // Uses the RFC 6455 draft, no extra headers, and a 5000 ms connect timeout.
        webSocketClient = new WebSocketClient(uri, new Draft_6455(), null, 5000) {

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                Log.d(TAG, "onOpen:" + Thread.currentThread() + " success  " + connectUri);
                // The socket is already open here, so sendMessage's isOpen check passes and JOIN
                // goes out at once.
                sendMessage(null, "JOIN", null);
                if (wanClientListener != null) {
                    wanClientListener.onServerConnected();
                }
            }

            @Override
            public void onMessage(String message) {
                Log.d(TAG, "onMessage:" + Thread.currentThread() + "--" + message);
                handleMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.d(TAG, "onClose:" + code + " " + reason + " " + remote);
                // No reconnect starts here; netConnectTask notices the closed socket at its next
                // 60 s run.
                if (wanClientListener != null) {
                    wanClientListener.onConnectClosed(code, reason);
                }
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                Log.d(TAG, "onError: " + ex.getMessage());
                if (wanClientErrorListener != null) {
                    wanClientErrorListener.onError(ex);
                }
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                Log.d(TAG, "onMessage:" + Thread.currentThread() + "-byte-" + bytes);
                if (wanClientListener != null) {
                    // Binary frames go to the listener unchanged; voice commands decoded below use
                    // the same callback.
                    wanClientListener.onMessage(bytes);
                }
            }
        };
    }

    /**
     * Runs on the socket's thread. Any parse or encoding error is caught and printed, and the
     * message is dropped.
     */
    private void handleMessage(String message) {
        try {
            WanMessage msg = new Gson().fromJson(message, WanMessage.class);
            // Gson returns null for empty input, which would otherwise fail on getFromId.
            if (msg == null) {
                return;
            }
            //将自己发送的信息去除掉
            if (!TextUtils.isEmpty(msg.getFromId())) {
                //自己
                if (msg.getFromId().equals(DesHelper.getInstance().encode(wanMessage.getFromId()))) {
                    return;
                }
            }

            com.zenderex.log.ShortLog.d(TAG, "onMessageReceived:" + Thread.currentThread() + " " + message + "\n"
                    + " type: " + msg.getType() + "\n"
                    + " send:" + getEncryptMessageType("SEND") + "\n"
                    + " leave:" + getEncryptMessageType("LEAVE") + "\n"
                    + " join:" + getEncryptMessageType("JOIN") + "\n"
                    + DesHelper.getInstance().encode(wanMessage.getFromId()));
            //语音控制指令，直接转发解码后的数据
            WanMessageData data = msg.getData();
            // Voice path: applies only when the command is "Operation" and the value is "14".
            // Empty params drop the message. Otherwise the decoded bytes are delivered and the
            // type dispatch below is skipped.
            if (data != null) {
                WanCommanderData commanderData = data.getCommand();
                if (commanderData != null) {
                    if (!TextUtils.isEmpty(commanderData.getCommand())
                            && commanderData.getCommand().equals("Operation")
                            && TextUtils.equals(commanderData.getValue(), WanCommanderCode.WanCommanderOperation.SPC_CONTROL_VOICE)) {
                        String params = commanderData.getParams();
                        if (TextUtils.isEmpty(params)) {
                            return;
                        }
                        ByteBuffer voice = ByteBuffer.wrap(Base64Util.base64Decode(params));
                        if (wanClientListener != null) {
                            wanClientListener.onMessage(voice);
                        }
                        return;
                    }
                }
            }

            // Types arrive encoded, so each is compared with the encoded constant. Any other type,
            // such as PONG, reaches no listener.
            if (wanClientListener != null) {
                if (TextUtils.equals(getEncryptMessageType("SEND"), msg.getType())) {
                    wanClientListener.onClientMessageReceive(message);
                } else if (TextUtils.equals(getEncryptMessageType("LEAVE"), msg.getType())) {
                    wanClientListener.onSideUserLeave();
                } else if (TextUtils.equals(getEncryptMessageType("JOIN"), msg.getType())) {
                    wanClientListener.onSideUserJoined();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * DeviceInfo更新后同步sn
     *
     * @param deviceInfo
     */
    public void addDeviceInfo(DeviceInfo deviceInfo) {
        // A null device info is ignored. The sn is stored in plain form and encoded in
        // addCommonInfo.
        if (deviceInfo != null) {
            wanMessage.setSn(deviceInfo.getSn());
            Log.d("yl", getClass().getName() + "------------add device info new: " + deviceInfo);
        }
    }

    @Override
    public void openConnect() {
        if (webSocketClient == null) {
            return;
        }
        // A WebSocketClient can be connected only once, so every call after the first uses
        // reconnect().
        if (webSocketClient.isOpen() || connectStarted) {
            reconnect();
        } else {
            connect();
        }
        //心跳
        startHeartBeat();
    }

    private TimerTask heartBeatTask;
    private TimerTask netConnectTask;
    private Timer heartBeatTimer;

    /**
     * Creates the Timer once and replaces both tasks on each call, so repeated openConnect calls
     * do not stack up duplicate PINGs or checks.
     */
    private void startHeartBeat() {
        if (heartBeatTimer == null) {
            heartBeatTimer = new Timer();
        }

        //已取消的任务不能再次调度，每次重新创建
        if (heartBeatTask != null) {
            heartBeatTask.cancel();
        }
        heartBeatTask = new TimerTask() {
            @Override
            public void run() {
                // PING is only sent while the socket is open; sendMessage checks again.
                if (webSocketClient.isOpen()) {
                    Log.d(TAG, "sendHeartMessage");
                    sendMessage(null, "PING", null);
                }
            }
        };
        //初始时间，任务执行时间间隔
        heartBeatTimer.schedule(heartBeatTask, 20000, 20000);

        if (netConnectTask != null) {
            netConnectTask.cancel();
        }
        netConnectTask = new TimerTask() {
            @Override
            public void run() {
                // The catch keeps an exception in reconnect from escaping run(), which would end
                // the Timer thread and stop both tasks.
                if (!webSocketClient.isOpen()) {
                    Log.d(TAG, "try connect");
                    try {
                        reconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        //初始时间，任务执行时间间隔
        heartBeatTimer.schedule(netConnectTask, 60 * 1000, 60 * 1000);
    }

    /**
     * Shares the instance lock with connect(), so a caller and the timer thread cannot start the
     * socket at the same time.
     */
    private synchronized void reconnect() {
        webSocketClient.reconnect();
    }

    /**
     * Set once connect() has returned. It is volatile because openConnect may read it on another
     * thread.
     */
    private volatile boolean connectStarted;

    private synchronized void connect() {
        webSocketClient.connect();
        connectStarted = true;
    }

    /**
     * A null info changes nothing. The ids are kept in plain form and encoded when sent.
     */
    public void setWideNetConnectInfo(WanNetConnectInfo wideNetConnectInfo) {
        if (wideNetConnectInfo != null) {
            wanMessage.setFromId(wideNetConnectInfo.getFromId());
            wanMessage.setToId(wideNetConnectInfo.getToId());
        }
    }

    @Override
    public void sendMessageData(Object params, String receiveMacAddress) {
        // receiveMacAddress becomes the toId exactly as given; addCommonInfo does not encode it.
        sendMessage(params, "SEND", receiveMacAddress);
    }

    @Override
    public void sendMessageData(Object params) {
        // If encoding throws, the plain toId from wanMessage is sent instead.
        String toId = wanMessage.getToId();
        try {
            toId = DesHelper.getInstance().encode(wanMessage.getToId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendMessage(params, "SEND", toId);
    }


    @Override
    public void sendMessageData(ByteBuffer buffer) {
        // Goes to deliverMessageFromOther rather than the socket, and that method's body here is
        // empty.
        deliverMessageFromOther(buffer);
    }

    @Override
    public void disconnect() {
        // LEAVE must go before close(): once the socket is closed, sendMessage skips it. The Timer
        // itself stays alive for a later openConnect.
        sendMessage(null, "LEAVE", null);
        if (webSocketClient != null) {
            webSocketClient.close();
        }
        if (netConnectTask != null) {
            netConnectTask.cancel();
        }
        if (heartBeatTask != null) {
            heartBeatTask.cancel();
        }
    }

    private void sendMessage(Object params, String type, String toId) {
        // Messages sent while the socket is closed are dropped, not queued.
        if (webSocketClient != null && wanMessage != null && webSocketClient.isOpen()) {
            try {
                String msg = formatSendingMessage(params, type, toId);
                webSocketClient.send(msg);
                Log.d("yl", getClass().getName() + "-----final------sendMessage: " + msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 格式化发送的消息，根据实际情况调整它的格式
     *
     * @param params
     * @param type
     * @param receiveMacAddress 接收端的mac地址
     */
    private String formatSendingMessage(Object params, String type, String receiveMacAddress) throws Exception {
        // Any type other than the four cases leaves the message null.
        String message = null;
        switch (type) {
            case "JOIN":
                message = formatJoinMessage();
                break;
            case "LEAVE":
                message = formatLeaveMessage();
                break;
            case "PING":
                message = formatPingMessage();
                break;
            case "SEND":
                message = formatSendMessage(params, receiveMacAddress);
                break;
        }
        return message;
    }

    /**
     * 心跳消息
     */
    private String formatPingMessage() throws Exception {
        // PING and LEAVE carry only the encoded type, with no ids or sn.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", getEncryptMessageType("PING"));
        return jsonObject.toString();
    }

    /**
     * 加入消息
     */
    private String formatJoinMessage() throws Exception {
        JSONObject jsonObject = new JSONObject();
        addCommonInfo(jsonObject, null);
        jsonObject.put("type", getEncryptMessageType("JOIN"));
        return jsonObject.toString();
    }

    /**
     * 退出消息
     */
    private String formatLeaveMessage() throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", getEncryptMessageType("LEAVE"));
        return jsonObject.toString();
    }

    /**
     * 普通发送消息
     */
    private String formatSendMessage(Object params, String receiveMacAddress) throws Exception {
        JSONObject jsonObject = new JSONObject();
        addCommonInfo(jsonObject, receiveMacAddress);
        jsonObject.put("type", getEncryptMessageType("SEND"));
        // org.json drops the key when params is null, so such a message has no data field.
        jsonObject.put("data", params);
        return jsonObject.toString();
    }

    /**
     * fromId and sn are always encoded. toId is encoded only when it comes from wanMessage; a
     * given receiveMacAddress is used as is.
     */
    private void addCommonInfo(JSONObject jsonObject, String receiveMacAddress) throws Exception {
        if (jsonObject == null) {
            return;
        }
        jsonObject.put("fromId", DesHelper.getInstance().encode(wanMessage.getFromId()));
        if (!TextUtils.isEmpty(receiveMacAddress)) {
            jsonObject.put("toId", receiveMacAddress);
        } else {
            String toId = wanMessage.getToId();
            //加密toId
            jsonObject.put("toId", DesHelper.getInstance().encode(toId));
        }

        jsonObject.put("sn", DesHelper.getInstance().encode(wanMessage.getSn()));
    }

    /**
     * Both outgoing types and incoming comparisons go through this method, so the two always use
     * the same encoding. An unknown name returns null.
     */
    public String getEncryptMessageType(String type) throws Exception {
        String encryptType = null;
        switch (type) {
            case "JOIN":
                encryptType = DesHelper.getInstance().encode("JOIN");
                break;
            case "LEAVE":
                encryptType = DesHelper.getInstance().encode("LEAVE");
                break;
            case "PING":
                encryptType = DesHelper.getInstance().encode("PING");
                break;
            case "PONG":
                encryptType = DesHelper.getInstance().encode("PONG");
                break;
            case "SEND":
                encryptType = DesHelper.getInstance().encode("SEND");
                break;
            case "DEBUG":
                encryptType = DesHelper.getInstance().encode("DEBUG");
                break;
        }
        return encryptType;
    }

    @Override
    public void deliverMessageFromOther(ByteBuffer byteBuffer) {

    }

    @Override
    public void setDebug(boolean debug) {
        //忽略debug设置
    }
}
