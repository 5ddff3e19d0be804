package server.box;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * STAND-IN for the TV box's screen channels (the box is a device; not rebuilt):
 * <ul>
 * <li>cast receiver: the TCP server that a box advertises as "_db_cast_screen._tcp". It reads the phone's
 * frames, each a 17-byte header type(1) channel(4 LE) sequence(4 LE) extra(4) length(4 LE) and the payload,
 * and answers 4-byte little-endian status words: {@link #STATUS_CONNECTED} once the phone's first packet has
 * come, {@link #STATUS_HEARTBEAT} every second, {@link #STATUS_DISCONNECT} when it closes;</li>
 * <li>magic-screen sender: connects to the host and port that the phone announces and writes H.264 NAL
 * units as RTP over TCP ('$', channel 0, 2-byte big-endian length, 12-byte RTP header, then a single NAL
 * unit or its FU-A fragments).</li>
 * </ul>
 * Start: {@code CastScreenBox.startReceiver()}, on the LAN with {@link #advertise}; stop: {@code close()};
 * frames read so far: {@link #takeFrame}. The box's link hands the phone's magic-screen commands to
 * {@link #onMagicScreenCommand}.
 */
public final class CastScreenBox {

    public static final int STATUS_CONNECTED = 0x12345670;
    public static final int STATUS_HEARTBEAT = 0x12345671;
    public static final int STATUS_DISCONNECT = 0x12345672;
    /** Largest RTP payload before a NAL unit is cut into FU-A fragments. */
    public static final int MAX_RTP_PAYLOAD = 1400;

    /** One frame as the receiver read it. */
    public static final class Frame {
        public final int type;
        public final int channel;
        public final int sequence;
        public final byte[] extra;
        public final byte[] payload;

        Frame(byte[] header, byte[] payload) {
            this.type = header[0];
            this.channel = readIntLE(header, 1);
            this.sequence = readIntLE(header, 5);
            this.extra = new byte[]{header[9], header[10], header[11], header[12]};
            this.payload = payload;
        }
    }

    private static CastScreenBox shared;

    private final ServerSocket server;
    private final BlockingQueue<Frame> frames = new LinkedBlockingQueue<>();
    private volatile Socket client;
    private volatile boolean running = true;
    private NsdManager nsd;
    private NsdManager.RegistrationListener registration;

    private CastScreenBox(ServerSocket server) {
        this.server = server;
    }

    /** The receiver of the running box stand-in (BoxServer starts and stops it with the box), or null. */
    public static synchronized CastScreenBox shared() {
        return shared;
    }

    static synchronized void startShared(Context context) throws IOException {
        stopShared();
        shared = startReceiver().advertise(context);
    }

    static synchronized void stopShared() {
        if (shared != null) {
            shared.close();
            shared = null;
        }
    }

    /** Listens on the loopback address, on a port the system picks. */
    public static CastScreenBox startReceiver() throws IOException {
        ServerSocket server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        CastScreenBox box = new CastScreenBox(server);
        Thread accept = new Thread(box::acceptLoop, "cast-receiver");
        accept.setDaemon(true);
        accept.start();
        return box;
    }

    /**
     * Registers this receiver as "_db_cast_screen._tcp" with the NsdManager of this context, with the
     * TXT attributes a box gives: deviceid, maxR ("W-H"), au (audio), cV/mV (versions) and model.
     */
    public CastScreenBox advertise(Context context) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName("Stand-in box");
        info.setServiceType("_db_cast_screen._tcp");
        info.setHost(server.getInetAddress());
        info.setPort(getPort());
        info.setAttribute("deviceid", "02:00:00:00:00:01");
        info.setAttribute("maxR", "1920-1080");
        info.setAttribute("au", "0");
        info.setAttribute("cV", "1");
        info.setAttribute("mV", "1");
        info.setAttribute("model", "SB-1");
        nsd = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        registration = new NsdManager.RegistrationListener() {
            @Override public void onRegistrationFailed(NsdServiceInfo s, int error) { System.out.println("box: cast receiver not registered: " + error); }
            @Override public void onUnregistrationFailed(NsdServiceInfo s, int error) { }
            @Override public void onServiceRegistered(NsdServiceInfo s) { System.out.println("box: cast receiver registered on port " + getPort()); }
            @Override public void onServiceUnregistered(NsdServiceInfo s) { }
        };
        nsd.registerService(info, NsdManager.PROTOCOL_DNS_SD, registration);
        return this;
    }

    public String getHost() {
        return server.getInetAddress().getHostAddress();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The next frame read, or null when none came within the timeout. */
    public Frame takeFrame(long timeoutMs) throws InterruptedException {
        return frames.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    public void close() {
        running = false;
        if (registration != null) {
            nsd.unregisterService(registration);
            registration = null;
        }

        Socket socket = client;
        if (socket != null) {
            try {
                writeStatus(socket.getOutputStream(), STATUS_DISCONNECT);
            } catch (IOException ignored) {
            }
            closeQuietly(socket);
        }
        closeQuietly(server);
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = server.accept();
                client = socket;
                Thread reader = new Thread(() -> readLoop(socket), "cast-receiver-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Socket socket) {
        Thread heartbeat = null;
        try {
            DataInputStream input = new DataInputStream(socket.getInputStream());
            OutputStream output = socket.getOutputStream();
            byte[] header = new byte[17];
            boolean connected = false;
            while (running) {
                input.readFully(header);
                int length = readIntLE(header, 13);
                byte[] payload = new byte[length];
                input.readFully(payload);
                frames.add(new Frame(header.clone(), payload));
                System.out.println("box: cast frame type " + header[0] + " length " + length);
                if (!connected) {
                    connected = true;
                    writeStatus(output, STATUS_CONNECTED);
                    heartbeat = new Thread(() -> heartbeatLoop(output), "cast-receiver-heartbeat");
                    heartbeat.setDaemon(true);
                    heartbeat.start();
                }
            }
        } catch (IOException e) {
            System.out.println("box: cast link closed: " + e);
        } finally {
            if (heartbeat != null) {
                heartbeat.interrupt();
            }
            closeQuietly(socket);
        }
    }

    private void heartbeatLoop(OutputStream output) {
        try {
            while (running) {
                Thread.sleep(1000);
                writeStatus(output, STATUS_HEARTBEAT);
            }
        } catch (InterruptedException | IOException ignored) {
        }
    }

    private static void writeStatus(OutputStream output, int status) throws IOException {
        synchronized (output) {
            output.write(new byte[]{(byte) status, (byte) (status >> 8), (byte) (status >> 16), (byte) (status >> 24)});
            output.flush();
        }
    }

    /**
     * The box's side of the phone's magic-screen command (WAN Universal/3000, EtnaData type 6): on code
     * 104 with a port it streams its screen (here a fixed SPS, PPS and key frame) to the announced ip
     * (this machine when the ip is blank), on a thread of its own. Returns whether it was that command.
     */
    public static boolean onMagicScreenCommand(String etnaData) {
        try {
            JSONObject etna = new JSONObject(etnaData);
            JSONObject command = new JSONObject(etna.optString("params", "{}"));
            if (etna.optInt("commanderType") != 6 || etna.optInt("commanderCode") != 104 || command.optInt("port") <= 0) {
                return false;
            }
            String ip = command.optString("ip", "");
            String host = ip.isEmpty() ? InetAddress.getLoopbackAddress().getHostAddress() : ip;
            byte[] idr = new byte[3000];
            idr[0] = 0x65;
            List<byte[]> screen = Arrays.asList(new byte[]{0x67, 0x42, (byte) 0x80, 0x1f}, new byte[]{0x68, (byte) 0xce, 0x06, (byte) 0xe2}, idr);
            Thread sender = new Thread(() -> {
                try {
                    sendMagicScreen(host, command.optInt("port"), screen);
                } catch (IOException e) {
                    System.out.println("box: magic screen not sent: " + e);
                }
            }, "magic-screen-sender");
            sender.setDaemon(true);
            sender.start();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Magic screen: connects to the phone and writes each NAL unit (without start code) as RTP over TCP,
     * all units of one call under one timestamp.
     */
    public static void sendMagicScreen(String host, int port, List<byte[]> nalUnits) throws IOException {
        try (Socket socket = new Socket(host, port)) {
            OutputStream output = socket.getOutputStream();
            int sequence = 0;
            long timestamp = 90000;
            for (byte[] nal : nalUnits) {
                if (nal.length <= MAX_RTP_PAYLOAD) {
                    writeRtp(output, sequence++, timestamp, true, nal, 0, nal.length, null);
                    continue;
                }
                byte indicator = (byte) ((nal[0] & 0xE0) | 28);
                for (int offset = 1; offset < nal.length; offset += MAX_RTP_PAYLOAD - 2) {
                    int size = Math.min(MAX_RTP_PAYLOAD - 2, nal.length - offset);
                    boolean first = offset == 1;
                    boolean last = offset + size >= nal.length;
                    byte fuHeader = (byte) ((first ? 0x80 : 0) | (last ? 0x40 : 0) | (nal[0] & 0x1F));
                    writeRtp(output, sequence++, timestamp, last, nal, offset, size, new byte[]{indicator, fuHeader});
                }
            }
            output.flush();
            System.out.println("box: magic screen sent " + nalUnits.size() + " NAL units to " + host + ":" + port);
        }
    }

    private static void writeRtp(OutputStream output, int sequence, long timestamp, boolean marker,
                                 byte[] data, int offset, int size, byte[] prefix) throws IOException {
        int prefixLength = prefix == null ? 0 : prefix.length;
        int rtpLength = 12 + prefixLength + size;
        byte[] packet = new byte[4 + rtpLength];
        packet[0] = '$';
        packet[1] = 0;
        packet[2] = (byte) (rtpLength >> 8);
        packet[3] = (byte) rtpLength;
        packet[4] = (byte) 0x80;
        packet[5] = (byte) ((marker ? 0x80 : 0) | 96);
        packet[6] = (byte) (sequence >> 8);
        packet[7] = (byte) sequence;
        packet[8] = (byte) (timestamp >> 24);
        packet[9] = (byte) (timestamp >> 16);
        packet[10] = (byte) (timestamp >> 8);
        packet[11] = (byte) timestamp;
        packet[15] = 1;
        if (prefix != null) {
            System.arraycopy(prefix, 0, packet, 16, prefixLength);
        }
        System.arraycopy(data, offset, packet, 16 + prefixLength, size);
        output.write(packet);
    }

    private static int readIntLE(byte[] data, int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
                | (data[offset + 3] & 0xFF) << 24;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
