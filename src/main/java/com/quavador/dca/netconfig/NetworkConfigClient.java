/*
 * Sends Wi-Fi credentials and extra data to a remote device over a LinkManager and reports the
 * outcome through NetworkConfigListener. configNetworkForRemoteDevice starts a new thread running
 * HandlerThread, which connects and then takes one of two paths. On a BleLinkManager it runs a
 * step-by-step handshake exchange; on any other link it writes one JSON message. Strings on the
 * BLE path are framed as a four-byte big-endian length followed by UTF-8 bytes, except the
 * handshake and closing markers, which go raw. The listener is called on that worker thread, and
 * the link is disconnected in a finally block whatever the outcome.
 */
package com.quavador.dca.netconfig;

import android.text.TextUtils;
import android.util.Log;

import com.quavador.dca.netconfig.link.LinkManager;
import com.quavador.dca.netconfig.link.ble.BleLinkManager;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class NetworkConfigClient {
    /**
     * These codes match what run reports: 0 after a finished exchange, -1 when connect fails and
     * -2 when any later step throws.
     */
    public static final int CONFIGURATION_SUCCESS = 0;
    public static final int UNABLE_TO_CONNECT_REMOTE_DEVICE = -1;
    public static final int UNABLE_TO_MATCH_DEVICE = -2;

    public static final int MSG_CONFIG_NETWORK_COMPLETED = 1;
    public static final int MSG_CONFIG_NETWORK_FOR_REMOTE_DEVICE = 0;

    private static final String LOG_TAG = NetworkConfigClient.class.getSimpleName();

    public NetworkConfigClient() {
    }

    /**
     * Code 1 has no message of its own and falls through to "Unknown", like any unlisted value.
     */
    public static String resultCodeToString(int result) {
        switch (result) {
            case 0:
                return "configuration success";
            case 1:
            default:
                return "Unknown";
            case -1:
                return "Unable to connect remote device";
            case -2:
                return "Unable to match device";
        }
    }

    /**
     * Returns at once, and each call gets a fresh thread. The result arrives later on the listener
     * from that thread, not the caller's.
     */
    public void configNetworkForRemoteDevice(LinkManager linkManager, Object dev, String ssid, String password, String jsonPrivData, NetworkConfigListener cb) {
        (new Thread(new HandlerThread(linkManager, dev, ssid, password, jsonPrivData, cb))).start();
    }

    /**
     * Holds one configuration request, and each instance serves a single run.
     */
    static class HandlerThread implements Runnable {
        private LinkManager mLinkManager;
        private Object mDevice;
        private String mSsid;
        private String mPsk;
        private String mJsonPrivData;
        private  NetworkConfigListener mListener;
        private static final String HANDSHAKE = "QUAVADOR";
        private static final String HANDSHAKE_ACK = "QUAVADOR-ACK";
        private static final String GOODBY = "DONE";
        private static final String GOODBY_ACK = "DONE-ACK";


        public HandlerThread(LinkManager mLinkManager, Object mDevice, String mSsid, String mPsk, String mJsonPrivData, NetworkConfigListener mListener) {
            this.mLinkManager = mLinkManager;
            this.mDevice = mDevice;
            this.mSsid = mSsid;
            this.mPsk = mPsk;
            this.mJsonPrivData = mJsonPrivData;
            this.mListener = mListener;
            Log.d(LOG_TAG, "HandlerThread {" +
                    "ssid=" + mSsid +
                    ", psk=***" +
                    ",json=***" +
                    "}");
        }
        /**
         * Big-endian encoding: 300 becomes 00 00 01 2C, the byte order readInt expects.
         */
        private byte[] intToBytes(int value) {
            byte[] bytes = new byte[4];

            bytes[0] = (byte) ((value & 0xFF000000) >> 24);
            bytes[1] = (byte) ((value & 0xFF0000) >> 16);
            bytes[2] = (byte) ((value & 0xFF00) >> 8);
            bytes[3] = (byte) ((value & 0xFF) >> 0);
            return bytes;
        }
        private final int readInt() {
            byte[] bytes = new byte[4];
            boolean b = this.mLinkManager.read(bytes);
            if (!b) {
                return -1;
            }
            // Each byte is masked after shifting because Java bytes are signed; without the masks,
            // a byte such as 0x80 would sign-extend and set every higher bit. Reassembling 00 00
            // 01 2C gives 256 + 44 = 300.
            return bytes[0] << 24 & 0xFF000000 | bytes[1] << 16 & 0xFF0000 | bytes[2] << 8 & 0xFF00 | bytes[3] << 0 & 0xFF;

        }

        /**
         * Reads a length frame and then its payload. A failed read, a length of zero or less, or a
         * length above 1024 all give null.
         */
        private final String readString() {
            try {
                String str  = null;
                int i = readInt();

                if (i <= 0) {
                    return null;
                }

                if (i > 1024) {
                    return null;
                }

                str = readString(i);

                return str;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        private final String readString(int len) {
            byte[] bytes = new byte[len];
            // The link read either fills the whole array or reports failure, so the string is
            // built from exactly len bytes.
            boolean b = this.mLinkManager.read(bytes);
            if (!b) {
                return null;
            }

            try {
                return new String(bytes, 0, len - 0, "UTF-8");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * A null string is sent as a bare zero length with no payload.
         */
        private boolean writeString(String str) {
            if (str == null) {
                return this.mLinkManager.write(intToBytes(0));
            }
            try {
                byte[] bytes = str.getBytes("UTF-8");
                int len = bytes.length;
                boolean b = this.mLinkManager.write(intToBytes(len));
                if (!b) {
                    return false;
                }
                b = this.mLinkManager.write(bytes);

                return b;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        private boolean writeStringWithoutLength(String str) {
            try {
                byte[] bytes = str.getBytes("UTF-8");
                boolean b = this.mLinkManager.write(bytes);
                return b;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void run() {
            try {

                // A failed connect is reported as -1 and skips both exchanges, though the
                // disconnect in finally still runs.
                boolean b = this.mLinkManager.connect(this.mDevice);
                if (!b) {
                    if (this.mListener != null) {
                        this.mListener.onNetworkConfigResult(-1, null);
                    }
                } else if (this.mLinkManager instanceof BleLinkManager) {
                    String json_from_server;
                    Log.i(LOG_TAG, "Step 0: send handshake");
                    // The handshake goes out without a length frame. The acknowledgement comes
                    // back as a framed string, and only its prefix is compared.
                    b = writeStringWithoutLength(HANDSHAKE);
                    if (!b) {
                        throw new IllegalStateException("Failed to send ingenic identify!");
                    }
                    Log.i(LOG_TAG, "Step 1: read sdk platform");

                    String identify = readString();
                    if (TextUtils.isEmpty(identify) || !identify.startsWith(HANDSHAKE_ACK)) {
                        throw new IllegalStateException("Can not read ack!");
                    }
                    Log.i(LOG_TAG, "sdk platform: " + identify);
                    Log.i(LOG_TAG,"Step 2: send ssid & psk");
                    JSONObject localJSONObject = new JSONObject();
                    localJSONObject.put("SSID",mSsid);
                    localJSONObject.put("PSK",mPsk);
                    String n = localJSONObject.toString();
                    // Turns each escaped quote \" in the serialized JSON into a bare quote before
                    // sending.
                    String netString= n.replace("\\\"","\"");
                    Log.i(LOG_TAG, "netString length: " + netString.length());
                    b = writeString(netString);
                    if (!b) {
                        throw new IllegalStateException("Failed to send ssid & psk!");
                    }
                    Log.i(LOG_TAG,"Step 3: read json private data form server:");
                    // This reply is what the listener later receives as deviceId, provided it
                    // passes the check below.
                    String json_str =readString();
                    // a valid device id starts with "00000"; anything else is dropped
                    if(json_str.startsWith("00000")){
                        json_from_server = json_str;
                    }else{
                        Log.i(LOG_TAG,"Step 33: deviceId is error:");
                        json_from_server = "";
                    }
                    Log.i(LOG_TAG, "json_from_server: " + json_from_server );
                    Log.i(LOG_TAG,"Step 4: send token");
                    b = writeString(this.mJsonPrivData);
                    if (!b) {
                        throw new IllegalStateException("Failed to send token!");
                    }
                    Log.i(LOG_TAG, "Step 5: read GOODBY");

                    // The closing marker is read raw as exactly the byte length of "DONE". It is
                    // only checked to be non-empty, not compared.
                    identify = readString(GOODBY.getBytes().length);
                    if (TextUtils.isEmpty(identify)) {
                        throw new IllegalStateException("Can not read inegnic identify!");
                    }
                    Log.i(LOG_TAG, "identify: " + identify);
                    Log.i(LOG_TAG, "Step 6: send GOODBY_ACK(notify server exit)");

                    b = writeStringWithoutLength(GOODBY_ACK);
                    if (!b) {
                        throw new IllegalStateException("Failed to send ingenic identify!");
                    }

                    if (this.mListener != null) {
                        this.mListener.onNetworkConfigResult(0, json_from_server);
                    }
                } else {
                    // Non-BLE links get one JSON object with lowercase keys, a fixed "wifi" tag
                    // and the private data under "uid". No reply is read, and success is reported
                    // with an empty device id.
                    JSONObject localJSONObject = new JSONObject();
                    localJSONObject.put("ssid",mSsid);
                    localJSONObject.put("psk",mPsk);
                    localJSONObject.put("tag","wifi");
                    localJSONObject.put("uid",this.mJsonPrivData);
                    String ret = localJSONObject.toString();
                    Log.i(LOG_TAG,"Step 1: send config for ssid: " + mSsid);
                    boolean bresult = writeStringWithoutLength(ret);
                    Log.i(LOG_TAG," b : " + bresult);
                    // Only the outcome of this second write decides success; the first result is
                    // just logged.
                    bresult = writeStringWithoutLength(ret);
                    if (!bresult) {
                        throw new IllegalStateException("Failed to send ssid and password!");
                    }

                    if (this.mListener != null) {
                        this.mListener.onNetworkConfigResult(0, "");
                    }
                }
            } catch (Exception e) {
                // Any failure in the steps, including a JSON or link error, ends as code -2 with a
                // null device id.
                e.printStackTrace();
                Log.d(LOG_TAG, "run: " + e.toString());
                if (this.mListener != null) {
                    this.mListener.onNetworkConfigResult(-2, null);
                }
            } finally {
                this.mLinkManager.disconnect();
            }
        }

    }

    /**
     * deviceId is null on failure. It is empty on the non-BLE path or when the step 3 reply is
     * dropped, and otherwise holds the string read in step 3.
     */
    public interface NetworkConfigListener {
        void onNetworkConfigResult(int resultCode, String deviceId);
    }
}
