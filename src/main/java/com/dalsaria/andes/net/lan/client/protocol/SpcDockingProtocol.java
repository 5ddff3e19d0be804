package com.dalsaria.andes.net.lan.client.protocol;

import com.dalsaria.andes.ProviderApplication;
import com.dalsaria.andes.thread.AndesThreadPool;
import com.dalsaria.andes.util.Base64Util;
import com.dalsaria.andes.util.SocketUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenderex.log.ShortLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;

/**
 * Spc 协议，用于创建连接
 */
public class SpcDockingProtocol implements IDockingProtocol {

    /**
     * Values for the 2-byte type field at the start of each packet: 0,3 for key events, 0,1 for
     * heartbeats and 0,2 for audio.
     */
    private static final byte[] PACKET_PTYP_KEYEVENT = new byte[]{0, 3};
    private static final byte[] PACKET_PTYP_HEARTBEAT = new byte[]{0, 1};
    private static final byte[] PACKET_PTYP_AUDIO = new byte[]{0, 2};
    private static final int HEARTBEAT1 = 72;
    private static final int HEARTBEAT2 = 73;
    private static final int DPAD_VOICE = 32;
    private static final int ACTION_UP = 0;
    private static final int ACTION_DOWN = 1;
    private DockingCallback dockingCallback;
    /**
     * Creating the singleton runs the constructor, so the receiving thread starts when the class
     * is first initialised. Every other instance built through the public constructor starts
     * another receiver.
     */
    private static final SpcDockingProtocol INSTANCE = new SpcDockingProtocol();
    private MulticastSocket ms = null;
    private DatagramPacket dp;
    /**
     * Starts empty, so the first valid announcement always counts as new. It then holds the last
     * address forwarded, so repeated broadcasts of the same address do not trigger a reconnect.
     */
    private String lastSocketAddress = "";

    public String getLastSocketAddress() {
        return lastSocketAddress;
    }

    public static SpcDockingProtocol getInstance() {
        return INSTANCE;
    }

    public SpcDockingProtocol() {
        AndesThreadPool.get().LAN().execute(new UdpReceiveAndTcpSend());
    }

    @Override
    public void init(DockingCallback dockingCallback) {
        // Replaces the single callback slot, so only the most recently registered object receives
        // discovered addresses.
        this.dockingCallback = dockingCallback;
    }

    @Override
    public byte[] getHeartProtocol() {
        //消息1 H
        byte heartBeat1 = HEARTBEAT1;
        //消息2 I
        byte heartBeat2 = HEARTBEAT2;
        // The resulting packet is 6 bytes: type 0,1; length 0,2; then 72 and 73.
        byte[] heartBeatCmd = new byte[]{heartBeat1, heartBeat2};
        return protocolHeartbeat(heartBeatCmd);
    }

    /**
     * 语音按钮被按下时发送
     *
     * @return
     */
    public String voiceDownPackages() {
        // The key packet is type 0,3, length 0,2, key code 32 and action 1, Base64-encoded for the
        // caller.
        return Base64Util.base64Encode(protocolKeycode((byte) DPAD_VOICE, (byte) ACTION_DOWN));
    }

    /**
     * 语音按钮被抬起时发送
     *
     * @return
     */
    public String voiceUpPackages() {
        return Base64Util.base64Encode(protocolKeycode((byte) DPAD_VOICE, (byte) ACTION_UP));
    }

    /**
     * 采集到语音的数据
     *
     * @return
     */
    public String voicePackages(byte[] buffer) {
        return Base64Util.base64Encode(protocolAudio(buffer));
    }

    /**
     * 按键协议
     *
     * @param keyCode 例如DPAD_VOICE(对应电视的遥控器)
     * @return
     */
    private byte[] protocolKeycode(byte keyCode, byte action) {
        byte[] packetType = PACKET_PTYP_KEYEVENT;
        byte[] keyEventValue = new byte[]{keyCode, action};
        short keyEventLength = (short) keyEventValue.length;
        byte[] keyEventLengthByte = shortToByteArray(keyEventLength);

        ShortLog.d("按键事件 byte 数组大小: " + keyEventValue.length);

        // With a 2-byte payload this gives 2 + 2 + 2 = 6 bytes. The payload is copied in starting
        // at index 4, right after the header.
        int packetLength = packetType.length + keyEventLengthByte.length + keyEventValue.length;
        byte[] keyEventPacket = new byte[packetLength];
        ShortLog.d("协议字节大小:" + keyEventPacket.length + " ,type 类型字节大小: " + packetType.length + " ,长度字节大小: " + keyEventLengthByte.length + ",内容字节大小: " + keyEventValue.length);
        //类型
        keyEventPacket[0] = packetType[0];
        keyEventPacket[1] = packetType[1];
        //指令值的长度
        keyEventPacket[2] = keyEventLengthByte[0];
        keyEventPacket[3] = keyEventLengthByte[1];
        //指令值
        System.arraycopy(keyEventValue, 0, keyEventPacket, 4, keyEventLength);
        return keyEventPacket;
    }

    /**
     * 心跳协议
     *
     * @param heartBeatValue 客户端发送的心跳值
     */
    private byte[] protocolHeartbeat(byte[] heartBeatValue) {
        byte[] packetType = PACKET_PTYP_HEARTBEAT;
        short heartBeatLength = (short) heartBeatValue.length;
        byte[] heartBeatLengthByte = shortToByteArray(heartBeatLength);

        ShortLog.d("按键事件 byte 数组大小: " + heartBeatValue.length);

        int packetLength = packetType.length + heartBeatLengthByte.length + heartBeatValue.length;
        byte[] heartBeatPacket = new byte[packetLength];
        ShortLog.d("协议字节大小:" + heartBeatPacket.length + " ,type 类型字节大小: " + packetType.length + " ,长度字节大小: " + heartBeatLengthByte.length + ",内容字节大小: " + heartBeatValue.length);
        //类型
        heartBeatPacket[0] = packetType[0];
        heartBeatPacket[1] = packetType[1];
        //指令值的长度
        heartBeatPacket[2] = heartBeatLengthByte[0];
        heartBeatPacket[3] = heartBeatLengthByte[1];
        //指令值
        System.arraycopy(heartBeatValue, 0, heartBeatPacket, 4, heartBeatLength);
        return heartBeatPacket;
    }

    /**
     * 发送给服务器的语音协议包
     *
     * @param data 语音数据，打包格式：packetType(2)+audioLength(2)+audio(n)
     * @return
     */
    public byte[] protocolAudio(byte[] data) {
        byte[] packetType = PACKET_PTYP_AUDIO;    //语音
        // The payload length is stored in the 2-byte field, so the header must be written from the
        // same value used for the copy below.
        short audioLength = (short) data.length;
        byte[] audioLengthByte = shortToByteArray(audioLength);

        ShortLog.d("语音传递字节大小: " + data.length);

        int packetLength = packetType.length + audioLengthByte.length + data.length;
        byte[] packets = new byte[packetLength];
        ShortLog.d("协议字节大小:" + packets.length + " ,type 类型字节大小: " + packetType.length + " ,长度字节大小: "
                + audioLengthByte.length + ",内容字节大小: " + data.length);
        //类型
        packets[0] = packetType[0];
        packets[1] = packetType[1];
        //指令值的长度
        packets[2] = audioLengthByte[0];
        packets[3] = audioLengthByte[1];
        //语音内容
        System.arraycopy(data, 0, packets, 4, audioLength);
        return packets;
    }

    /**
     * 把short类型转换为byte[]
     *
     * @return
     */
    private static byte[] shortToByteArray(short value) {
        // Fills the array high byte first, with shifts of 8 and then 0. Example: 300 becomes
        // {0x01, 0x2C}, and 2 becomes {0x00, 0x02}.
        byte[] shortBuf = new byte[2];
        for (int i = 0; i < shortBuf.length; i++) {
            int offset = (shortBuf.length - 1 - i) * 8;
            shortBuf[i] = (byte) ((value >>> offset) & 0xFF);
        }
        return shortBuf;
    }

    /**
     * Blocking receive loop, run as a task on the LAN pool. It exits only when setup fails or when
     * a receive error happens on a closed socket; other receive errors are printed and the loop
     * continues.
     */
    private class UdpReceiveAndTcpSend extends Thread {

        @Override
        public void run() {
            ShortLog.d("udpReceiveAndtcpSend run start");
            // Datagrams longer than 1024 bytes are truncated to fit this buffer, and the length
            // check in parseReceivedPacket then measures against the truncated data.
            byte[] receiveBuff = new byte[1024];
            try {
                InetAddress iaddr = InetAddress.getByName("");
                // If creating or joining the socket throws, ms stays null and the check below ends
                // the thread without listening.
                ms = new MulticastSocket(7777);
                ms.joinGroup(iaddr);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (ms == null) {
                ShortLog.e("udpReceiveAndtcpSend socket is null");
                return;
            }

            while (true) {
                try {
                    // A new packet is created for each receive. After a failed receive it has no
                    // address, so that iteration only logs in the else branch.
                    dp = new DatagramPacket(receiveBuff, receiveBuff.length);
                    if (ms != null) {
                        ShortLog.d("注册 receive");
                        ms.receive(dp);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (ms.isClosed()) {
                        return;
                    }
                }


                if (dp.getAddress() != null) {
                    // InetAddress.toString() has the form name/address. When there is no host name
                    // the text starts with '/', which substring(1) removes. The value is only
                    // logged.
                    String questIp = dp.getAddress().toString().substring(1);
                    ShortLog.d("\n udpReceiveAndtcpSend questIp = " + questIp);
                    int len = dp.getLength();
                    int offset = dp.getOffset();
                    byte[] data = new byte[len];

                    // Copies only the bytes actually received, starting at the packet's offset, so
                    // leftovers from a longer earlier datagram in the shared buffer are excluded.
                    System.arraycopy(dp.getData(), offset, data, 0, data.length);
                    String codeString = new String(data);
                    ShortLog.d("\n udpReceiveAndtcpSend size: " + data.length + " ,codeString = " + codeString);
                    parseReceivedPacket(data);
                } else {
                    ShortLog.e("udpReceiveAndtcpSend dp.getAddress() " + dp.getAddress());
                }

            }

        }

        void parseReceivedPacket(byte[] b) {
            // Anything shorter than the 4-byte header cannot hold a type and length, so it is
            // ignored.
            if (b.length < 4) {
                ShortLog.e("udpReceiveAndtcpSend packet too short: " + b.length);
                return;
            }
            int byte0 = b[0];
            int byte1 = b[1];
            // The type is only logged; it does not decide how the packet is parsed.
            int type = byte0 + byte1;

            //length : byte[2] + byte[3]
            int byte2 = b[2] & 0xFF;
            int byte3 = b[3] & 0xFF;
            // The length is read big-endian, matching shortToByteArray. Example: bytes 0x01, 0x2C
            // give 300. Masking with 0xFF keeps bytes of 128 and above positive.
            int length = (byte2 << 8) + byte3;

            //string
            if (length > b.length - 4) {
                ShortLog.e("udpReceiveAndtcpSend length mismatch: " + length);
                return;
            }
            // Only the declared length is decoded; any bytes after it in the datagram are ignored.
            byte[] sb = new byte[length];
            System.arraycopy(b, 4, sb, 0, length);
            String str = new String(sb, StandardCharsets.UTF_8);

            ShortLog.d("\n udpReceiveAndtcpSend type = " + type + " , length = " + length + "\n str=" + str);

            Gson gson = new Gson();
            UdpBean udpBeans;
            try {
                // Gson fills UdpBean from JSON keys named device, host and port. Malformed JSON
                // ends parsing here, and an empty payload yields null, which the else branch below
                // logs.
                udpBeans = gson.fromJson(str, UdpBean.class);
            } catch (JsonSyntaxException e) {
                ShortLog.e("udpReceiveAndtcpSend invalid json");
                return;
            }
            if (udpBeans != null) {
                ShortLog.d("\n udpReceiveAndtcpSend udpBeans = " + udpBeans.toString());
                // A missing host or port leaves null or 0 here. A null host then fails the
                // device-IP comparison, so that address is never forwarded.
                String serverUri = "ws://" + udpBeans.getHost() + ":" + udpBeans.getPort();

                if (dockingCallback != null) {
                    String deviceIP = SocketUtil.getDeviceIP(ProviderApplication.getInstance().getApplication());
                    // An address is forwarded only when the announced host equals this device's
                    // own IP, and only when it differs from the last one forwarded.
                    if (deviceIP.equals(udpBeans.getHost())) {
                        if (!lastSocketAddress.equals(serverUri)) {
                            lastSocketAddress = serverUri;
                            dockingCallback.onGetServerUri(serverUri);
                        }
                    }
                }
            } else {
                ShortLog.e("udpBean is null");
            }
        }
    }

    /**
     * Plain holder that Gson fills by field name. The port defaults to 0 when the JSON omits it.
     */
    private class UdpBean {
        private String device;
        private String host;
        private int port;

        String getDevice() {
            return device;
        }

        void setDevice(String device) {
            this.device = device;
        }

        String getHost() {
            return host;
        }

        void setHost(String host) {
            this.host = host;
        }

        int getPort() {
            return port;
        }

        void setPort(int port) {
            this.port = port;
        }
    }
}
