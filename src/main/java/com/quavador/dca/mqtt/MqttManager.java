/*
 * Keeps one process-wide MQTT connection to the IoT hub and turns incoming JSON messages into
 * calls on registered listeners. initMqtt must run first: it builds the static connect options and
 * client and installs the message callback. connect() then builds a fresh username and
 * RSA-encrypted password on a new thread and hands off to the handler, which calls client.connect.
 * On success, connectListener subscribes to whichever of the device, user and end-to-end topics
 * are non-empty, so topics stored while offline take effect once a connection exists. A failed
 * connect retries after three seconds, a lost connection reconnects at once, and messageArrived
 * routes each message by topic and by its "do" field to the chat, Migu or general listener lists.
 */
package com.quavador.dca.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.device.BluetoothState;
import com.quavador.dca.entity.device.DeviceInfo;
import com.quavador.dca.entity.device.MqttBean;
import com.quavador.dca.entity.device.MqttPlayMode;
import com.quavador.dca.entity.music.Volume;
import com.quavador.dui.account.AccountManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最多订阅三个主题：设备主题、用户主题、端到端主题
 */
public class MqttManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile MqttManager instance = null;
    /**
     * Static and shared by every caller; created only by initMqtt, and only the first time,
     * because initMqtt skips creation when a client already exists.
     */
    private static MqttAndroidClient client;
    /**
     * Replaced on every initMqtt call; connect() later fills in its username and password just
     * before each connection attempt.
     */
    private static MqttConnectOptions connectOptions;
    private final int qosLevel = 1;
    private Context context;
    private Handler handler;
    /**
     * Copy-on-write lists let listeners register or unregister while messageArrived is iterating;
     * a loop already running keeps working on the list as it was when it started.
     */
    private CopyOnWriteArrayList<MqttListener> mqttListeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<ChatMqttListener> chatListeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<MiguMqttListener> miguListeners = new CopyOnWriteArrayList<>();
    private IMqttActionListener connectListener;
    private MqttCallback mqttCallback;

    /**
     * An empty string means no topic is set, and connectListener skips empty topics rather than
     * subscribing to them.
     */
    private String topic = "";
    private String userTopic = "";
    private String endToEndTopic = "";

    private MqttManager() {
        // The no-argument Handler constructor binds to the Looper of the thread running this
        // constructor, so the first getInstance call must come from a thread that has one, such as
        // the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 is the only message sent, by connect(); connection state is checked
                // again here because it can change between the background thread posting and this
                // code running.
                if (msg.what == 1) {
                    if (!client.isConnected()) {
                        try {
                            Log.i("MqttManager","connect");
                            client.connect(connectOptions, null, connectListener);
                        } catch (MqttException e) {
                            e.printStackTrace();
                        }
                    }
                }
                super.handleMessage(msg);
            }
        };

        // Result of each connect attempt; it subscribes on success and schedules a retry on
        // failure.
        connectListener = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                Log.i("MqttManager", "连接成功");
                // Each stored topic is subscribed at QoS 0 in its own try block, so a failure on
                // one still lets the others be tried.
                if (!TextUtils.isEmpty(topic)) {
                    try {
                        client.subscribe(topic, 0);
                        Log.w("MqttManager", "订阅主题 " + topic);
                        // The device state request follows only a successful subscription to the
                        // device topic; if subscribe throws, no request is made.
                        requestDeviceState();
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(userTopic)) {
                    try {
                        client.subscribe(userTopic, 0);
                        Log.w("MqttManager", "订阅主题 " + userTopic);
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(endToEndTopic)) {
                    try {
                        client.subscribe(endToEndTopic, 0);
                        Log.w("MqttManager", "订阅主题 " + endToEndTopic);
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                exception.printStackTrace();

                Log.i("MqttManager", "连接失败");
                // Retries after 3000 ms through connect(), which builds a new password from a
                // freshly fetched time instead of reusing the rejected one.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connect();
                    }
                }, 3000);
            }
        };

        mqttCallback = new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                Log.i("MqttManager", "连接断开，尝试重新连接");
                // Reconnects with no delay; connect() returns without action when the client is
                // already connected again.
                connect();
            }

            /**
             * 收到消息
             */
            @Override
            public void messageArrived(String topic, MqttMessage message) throws JSONException {
                String payLoad = message.toString();
                Log.i("MqttManager", " receivetopic : " + topic + " message : " + message);

                // The payload must be a JSON object; anything else throws JSONException out of
                // this method before any listener is called. A missing "do" field gives an empty
                // action, which matches no case below.
                JSONObject jsonObject = new JSONObject(payLoad);
                String action = jsonObject.optString("do", "");
                Log.d("MqttManager", "action : " + action);

                // Chat messages are recognised by comparing with "app_" plus the current user id,
                // not with the stored userTopic. Only "app_chat_message_in" calls onMsgIn, and the
                // return keeps chat messages away from the other listener lists.
                if (topic.equals("app_" + AccountManager.getInstance().getUserId())) {
                    for (ChatMqttListener listener: chatListeners) {
                        switch (action) {
                            case "app_chat_message_in":
                                listener.onMsgIn();
                                break;
                        }
                    }
                    return;
                }

                // End-to-end messages have no return, so after this block they also pass through
                // the general listener loop below.
                if (topic.equals(endToEndTopic)) {
                    for (MiguMqttListener listener: miguListeners) {
                        JSONObject header = jsonObject.optJSONObject("header");
                        if (header != null) {
                            if (header.optString("message", "").equals("miguInfo")) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    String chCode = data.optString("chCode", "");
                                    // onExpire needs a non-empty data.chCode and an end-to-end
                                    // topic with at least three underscore-separated parts; the
                                    // third part is passed on, so topic "x_y_z" gives "z".
                                    if (!TextUtils.isEmpty(chCode) && endToEndTopic.split("_") != null && endToEndTopic.split("_").length > 2) {
                                        listener.onExpire(chCode, endToEndTopic.split("_")[2]);
                                    }
                                }
                            }
                        }
                    }
                }

                // The action switch sits inside the loop, so the payload is parsed again with Gson
                // for every registered listener.
                for (MqttListener listener : mqttListeners) {
                    switch (action) {
                        // Parses the payload as device info; for any state other than "free" the
                        // same payload is parsed again as a MusicBean.
                        case "app_state":
                            Gson gson = new Gson();
                            MqttBean<DeviceInfo> mqttBean = gson.fromJson(payLoad, new TypeToken<MqttBean<DeviceInfo>>(){
                            }.getType());
                            Log.i("MqttManager","app state");
                            Log.i("MqttManager","sisd : "+mqttBean.getData().getWifiSsid());

                            //根据设备状态判断
                            DeviceInfo deviceInfo = mqttBean.getData();
                            MusicBean musicBean = null;
                            if (!deviceInfo.getState().equals("free")) {
                                MqttBean<MusicBean> musicStateBean = gson.fromJson(payLoad, new TypeToken<MqttBean<MusicBean>>(){
                                }.getType());
                                MusicBean music = musicStateBean.getData();
                                Log.i("MqttManager","title : "+music.getMusicTitle());
                                // A null music title breaks out of the switch before onDeviceInfo,
                                // so this listener gets no state update at all for that message.
                                // In the "free" state onDeviceInfo is called with a null
                                // MusicBean.
                                if (music.getMusicTitle() == null) {
                                    break;
                                } else {
                                    musicBean = musicStateBean.getData();
                                }
                            }
                            listener.onDeviceInfo(deviceInfo, musicBean);
                            break;
                        case "app_play":
                            Gson playGson = new Gson();
                            MqttBean<MusicBean> playBean = playGson.fromJson(payLoad, new TypeToken<MqttBean<MusicBean>>(){
                            }.getType());
                            MusicBean playMusic = playBean.getData();
                            Log.i("MqttManager","play");
                            Log.i("MqttManager","title : "+playMusic.getMusicTitle());
                            // Same rule as app_state: a play message whose music has no title
                            // reaches no listener.
                            if (playMusic.getMusicTitle() == null) {
                                break;
                            } else {
                                listener.onPlayerPlay(playBean.getData());
                            }
                            break;
                        case "app_next":
                            Gson gson1 = new Gson();
                            MqttBean<MusicBean> nextBean = gson1.fromJson(payLoad, new TypeToken<MqttBean<MusicBean>>(){
                            }.getType());
                            Log.i("MqttManager","next");
                            listener.onPlayerNext(nextBean.getData());
                            break;
                        case "app_prev":
                            Gson gson2 = new Gson();
                            MqttBean<MusicBean> prevBean = gson2.fromJson(payLoad, new TypeToken<MqttBean<MusicBean>>(){
                            }.getType());
                            listener.onPlayerPre(prevBean.getData());
                            break;
                        case "app_sound":
                            Gson gson3 = new Gson();
                            MqttBean<Volume> sound = gson3.fromJson(payLoad, new TypeToken<MqttBean<Volume>>(){
                            }.getType());
                            Volume volume = sound.getData();
                            Log.i("MqttManager","volume :" + volume.getVolume());
                            listener.onVolume(volume.getVolume());
                            break;
                        // Only the pause event is passed on; the listener receives no track data.
                        case "app_suspend":
                            Gson gson4 = new Gson();
                            MqttBean<MusicBean> musicBean1 = gson4.fromJson(payLoad, new TypeToken<MqttBean<MusicBean>>(){
                            }.getType());
                            Log.i("MqttManager","pause");
                            listener.onPlayerPause();
                            Log.i("MqttManager","onPlayerPause end");
                            break;
                        case "app_continue_play":
                            Gson gson5 = new Gson();
                            MqttBean<MusicBean> musicBean2 = gson5.fromJson(payLoad, new TypeToken<MqttBean<MusicBean>>(){
                            }.getType());
                            Log.i("MqttManager","continue play");
                            listener.onPlayerResume();
                            break;
                        case "app_bluetooth":
                            Gson gson6 = new Gson();
                            MqttBean<BluetoothState> bluetoothState = gson6.fromJson(payLoad, new TypeToken<MqttBean<BluetoothState>>(){
                            }.getType());
                            // Bluetooth state 0 is reported as true; any other value is reported
                            // as false.
                            listener.onBlueToothState(bluetoothState.getData().getState() == 0? true: false);
                            break;
                        case "app_online":
                            listener.onAppOnline();
                            break;
                        case "app_offline":
                            listener.onAppOffline();
                            break;
                        case "app_play_mode":
                            Gson gson7 = new Gson();
                            MqttBean<MqttPlayMode> mode = gson7.fromJson(payLoad, new TypeToken<MqttBean<MqttPlayMode>>(){
                            }.getType());
                            // The mode value is passed on exactly as the payload gives it.
                            listener.onPlayerMode(mode.getData().getMode());
                            break;
                        case "app_cancel_like":
                            Gson gsonCancelLike = new Gson();
                            MqttBean<MusicBean> musicBeanCancelLike = gsonCancelLike.fromJson(payLoad, new TypeToken<MqttBean<MusicBean>>(){
                            }.getType());
                            MusicBean cancelMusicBean = musicBeanCancelLike.getData();
                            Log.i("MqttManager","getMusicId  onCancelLike : "+cancelMusicBean.getMusicId());
                            listener.onCancelLike(cancelMusicBean);
                            break;
                        case "app_like":
                            Gson gsonLike = new Gson();
                            MqttBean<MusicBean> musicBeanLike = gsonLike.fromJson(payLoad, new TypeToken<MqttBean<MusicBean>>(){
                            }.getType());
                            final MusicBean likeMusicBean = musicBeanLike.getData();
                            Log.i("MqttManager","getMusicId onLike : "+likeMusicBean.getMusicId());
                            listener.onLike(likeMusicBean);
                            break;
                        // These Bluetooth actions are recognised but do nothing, as does any
                        // action that no case lists.
                        case "app_bluetooth_next":
                            break;
                        case "app_bluetooth_prev":
                            break;
                        case "app_bluetooth_suspend":
                            break;
                        case "app_bluetooth_continue":
                            break;
                        case "app_unbind":
                            listener.onUnbind();
                            break;
                    }
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        };
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads that both saw null from each building one.
     */
    public static MqttManager getInstance() {
        if (instance == null) {
            synchronized (MqttManager.class) {
                if (instance == null) {
                    instance = new MqttManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on a new thread because getWebsiteDatetime does blocking network I/O, which Android
     * forbids on the main thread. Nothing happens if initMqtt has not created the client or the
     * client is already connected.
     */
    public void connect() {
        new Thread() {
            @Override
            public void run() {
                if (client != null && !client.isConnected()) {
                    String time = "";
                    // Server time in seconds, or 0 if the request failed; for example, random part
                    // "ab12cd" and time 500 give the clear text "ab12cd###500".
                    long dateMilis = MqttUtils.getWebsiteDatetime(MqttConstants.TIME_URL);
                    time += dateMilis;
                    Log.d("MqttManager", "time is " + time);
                    String str1 = MqttUtils.getRandomString(6);
                    String clearTxt = str1 + "###" + time;  //明文

                    Log.d("MqttManager", "明文 : ***");
                    // The same random string is sent as the username and also carried inside the
                    // encrypted password.
                    String password = MqttUtils.encryptDataByPublicKey(clearTxt.getBytes());
                    Log.d("MqttManager", "密文 : ***");

                    //提交连接
                    password = password.replace("\n", "");
                    // Line breaks are stripped from the Base64 text before it becomes the
                    // password.
                    connectOptions.setUserName(str1);
                    connectOptions.setPassword(password.toCharArray());

                    // The options are set on this thread before the message is posted; the connect
                    // call itself then runs on the handler's thread.
                    handler.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    /**
     * When connected and the topic differs, the old device topic is unsubscribed and the new one
     * subscribed at QoS 0. When not connected, only the field is stored and connectListener
     * subscribes it after connecting. The topic must be non-null, since equals is called on it.
     */
    public void connectAndSubscribe(String topic) {
        Log.i("MqttManager", "connectAndSubscribe " + topic);
        if (client != null && client.isConnected()) {
            if (!topic.equals(this.topic)) {
                try {
                    Log.i("MqttManager", "unsubscribe mTopic" + " : " + this.topic);
                    client.unsubscribe(this.topic);
                    Log.i("MqttManager", "subscribe mTopic" + " : " + topic);
                    client.subscribe(topic, 0);
                } catch (MqttException e) {
                    Log.e("MqttManager", "unsubscribe mTopic" + " failed");
                    e.printStackTrace();
                }
            }
            // The new topic is stored even when unsubscribe or subscribe threw, so the next
            // successful connect subscribes to it.
            this.topic = topic;
        } else {
            this.topic = topic;
            connect();
        }
    }

    /**
     * Same flow as connectAndSubscribe, applied to the user topic field.
     */
    public void connectAndSubscribeUserTopic(String topic) {
        Log.i("MqttManager", "connectAndSubscribeUserTopic " + topic);
        if (client != null && client.isConnected()) {
            if (!topic.equals(this.userTopic)) {
                try {
                    Log.i("MqttManager", "unsubscribe mUserTopic" + " : " + this.userTopic);
                    client.unsubscribe(this.userTopic);
                    Log.i("MqttManager", "subscribe mUserTopic" + " : " + topic);
                    client.subscribe(topic, 0);
                } catch (MqttException e) {
                    Log.e("MqttManager", "unsubscribe mUserTopic" + " failed");
                    e.printStackTrace();
                }
            }
            this.userTopic = topic;
        } else {
            this.userTopic = topic;
            connect();
        }
    }

    /**
     * 解绑
     */
    public void unbind(final String topic) {
        // Runs on the handler's thread; the client must already exist, because publish is called
        // on it without a null check.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("MqttManager", "unbind: app主动解绑，需要发送retain消息给设备端");
                MqttMessage message = new MqttMessage();
                MqttBean bean = new MqttBean<>();
                bean.setAction("unbind");
                message.setPayload(new Gson().toJson(bean).getBytes());
                message.setQos(1);
                // A retained QoS 1 message stays on the broker for the topic, so a device that
                // subscribes later still receives the "unbind" action.
                message.setRetained(true);

                try {
                    client.publish(topic, message);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化mqtt
     * @param context
     */
    public void initMqtt(Context context) {
        // cleanSession false asks the broker to keep this client id's subscriptions and queued QoS
        // 1 and 2 messages between connections; the timeout is 10 seconds and the keep-alive 20
        // seconds.
        this.context = context;
        connectOptions = new MqttConnectOptions();
        connectOptions.setCleanSession(false);
        connectOptions.setConnectionTimeout(10);
        connectOptions.setKeepAliveInterval(20);

        // 获取安全通讯上下文
        SSLContext sslContext = null;
        try {
            // Passing null to init selects the platform's default key managers, trust managers and
            // random source for TLS.
            sslContext = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            sslContext.init(null, null, null);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        SSLSocketFactory ssf = sslContext.getSocketFactory();

        connectOptions.setSocketFactory(ssf);

        // A random UUID with its hyphens removed gives a 32-character id; a new id is made on
        // every call but is used only when the client is first created.
        String clientId = UUID.randomUUID().toString();
        clientId = clientId.replaceAll("-","");
        Log.i("MqttManager", "clientId is "+clientId);

        if (client == null) {
            client = new MqttAndroidClient(context, MqttConstants.IOT_HUB_ADDR, clientId);

            // The callback is attached only once, together with the client it belongs to.
            client.setCallback(mqttCallback);
        }
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    /**
     * Publishes with MqttMessage's default QoS, not retained; a null client skips sending without
     * any error.
     */
    public void publishMessage(String topic, String message) {
        try {
            MqttMessage mqttMessage = new MqttMessage();
            mqttMessage.setPayload(message.getBytes());
            Log.d("MqttManager", "publishMessage topic = " + topic + " , message = " + mqttMessage);
            if (client != null) {
                client.publish(topic, mqttMessage);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null is ignored; a listener added twice stays in the list twice and is called twice per
     * message.
     */
    public void registerChatListener(ChatMqttListener listener) {
        if (listener != null) {
            chatListeners.add(listener);
        }
    }

    public void registerListener(MqttListener listener) {
        if (listener != null) {
            mqttListeners.add(listener);
        }
    }

    public void registerMiguListener(MiguMqttListener listener) {
        if (listener != null) {
            miguListeners.add(listener);
        }
    }

    /**
     * Same flow as connectAndSubscribe, applied to the end-to-end topic used by the Migu
     * listeners.
     */
    public void subscribeEndToEndTopic(String topic) {
        Log.i("MqttManager", "subscribeEndToEndTopic " + topic);
        if (client != null && client.isConnected()) {
            if (!topic.equals(this.endToEndTopic)) {
                try {
                    Log.i("MqttManager", "unsubscribe mEndToEndTopic" + " : " + endToEndTopic);
                    client.unsubscribe(this.endToEndTopic);
                    Log.i("MqttManager", "subscribe mEndToEndTopic" + " : " + endToEndTopic);
                    client.subscribe(topic, 0);
                } catch (MqttException e) {
                    Log.e("MqttManager", "unsubscribe mEndToEndTopic" + " failed");
                    e.printStackTrace();
                }
            }
            this.endToEndTopic = topic;
        } else {
            this.endToEndTopic = topic;
            connect();
        }
    }

    public void unRegisterChatListener(ChatMqttListener listener) {
        if (listener != null) {
            chatListeners.remove(listener);
        }
    }

    public void unRegisterListener(MqttListener listener) {
        if (listener != null) {
            mqttListeners.remove(listener);
        }
    }

    public void unRegisterMiguListener(MiguMqttListener listener) {
        if (listener != null) {
            miguListeners.remove(listener);
        }
    }

    /**
     * Stored topic fields are left unchanged, so a topic still held in one of them is subscribed
     * again on the next successful connect.
     */
    public void unSubscribe(String topic) {
        Log.i("MqttManager","解绑主题" + topic);
        try {
            if (client != null) {
                if (client.isConnected()) {
                    client.unsubscribe(topic);
                } else {
                    Log.i("MqttManager","mMqttAndroidClient is null or mMqttAndroidClient is not connected");
                }
            } else {
                Log.i("MqttManager","mMqttAndroidClient is null or mMqttAndroidClient is not connected");
            }
        } catch (MqttException e) {
            Log.i("MqttManager","解绑主题异常");
            e.printStackTrace();
        }
    }

    /**
     * The stored user topic is cleared whether or not the unsubscribe ran, so later reconnects no
     * longer subscribe to it.
     */
    public void unSubscribeUserTopic() {
        if (TextUtils.isEmpty(userTopic)) {
            return;
        }
        Log.i("MqttManager", "unSubscribeUserTopic" + userTopic);
        try {
            if (client != null) {
                if (client.isConnected()) {
                    client.unsubscribe(userTopic);
                } else {
                    Log.i("MqttManager","mMqttAndroidClient is null or mMqttAndroidClient is not connected");
                }
            } else {
                Log.i("MqttManager","mMqttAndroidClient is null or mMqttAndroidClient is not connected");
            }
        } catch (MqttException e) {
            Log.i("MqttManager","unSubscribeUserTopic exception");
            e.printStackTrace();
        }
        userTopic = "";
    }

    /**
     * Both result callbacks are empty, so success or failure of the request has no effect here.
     */
    private void requestDeviceState() {
        Log.i("MqttManager","getDeviceState");
        DcaSdk.getDeviceManager().getDeviceState(new Callback2() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int code, String error) {
            }
        });
    }

}
