package server.box;

import android.content.Context;
import android.util.Log;

import com.dalsaria.andes.device.bean.DeviceDetailInfo;
import com.dalsaria.andes.net.broadcast.HigherBroadcastServer;
import com.dalsaria.andes.net.lan.callback.LanServerListener;
import com.dalsaria.andes.net.lan.server.LanSocketServer;
import com.dalsaria.andes.util.DesHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * STAND-IN for the TV box (a device; not rebuilt). It lets the phone's code run against this machine:
 * <ul>
 * <li>the box's control link: a WebSocket server (the tree's own box-side {@link LanSocketServer})
 * speaking the DES-encrypted envelope of the link (type, fromId, toId, sn; key {@link DesHelper#SECRET}
 * as the tree gives it). JOIN, PING and LEAVE are logged; SEND commands are logged and Tool/112 (device
 * info), App/1002 (installed apps), Tool/111 (screenshot), Universal/3002 (the atmosphere lamp: its
 * state, kept here, in a Remote code 51 reply) and Remote/49 (start the upload file server: the reply,
 * Remote code 49, gives its ip and port) are answered;</li>
 * <li>the upload file server: HTTP POST multipart to /upload (keeps name and size of each file), and
 * GET /screenshot.png, a placeholder image;</li>
 * <li>discovery: the tree's {@link HigherBroadcastServer} registers "_db_controller._tcp" with the
 * NsdManager, with this machine's address and the link port.</li>
 * </ul>
 * Start: {@code BoxServer.start(context)} in a test; {@code BoxServer.start()} from the start command
 * (RunApp), which starts the box when the program first looks for boxes; stop: {@code BoxServer.stop()}. Every key and command it
 * gets is printed ("box: ...") and kept in {@link #getLog()}.
 */
public final class BoxServer implements LanServerListener {

    private static final String TAG = "box";
    /** host:port of the running box's link, for the stand-in's NSD side (a JVM-wide property). */
    public static final String LINK_PROPERTY = "box.link";
    /** Set by the start command: the box starts when the program first looks for boxes. */
    public static final String AUTOSTART_PROPERTY = "box.autostart";
    /** The WAN relay's host:port (PlaceholderHosts.RELAY_PROPERTY): the box speaks the WAN link itself. */
    public static final String RELAY_PROPERTY = "remotecontroller.relay";
    private static final String DEVICE_ID = "box-standin-1";
    private static final String SN = "SB0001";
    private static BoxServer instance;
    private static HigherBroadcastServer broadcastServer;

    private final List<String> log = new CopyOnWriteArrayList<>();
    private final List<String> uploads = new CopyOnWriteArrayList<>();
    private final List<String> apps;
    private final CountDownLatch started = new CountDownLatch(1);
    private final JSONObject lamp = newLamp();
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "box-replies");
        t.setDaemon(true);
        return t;
    });
    private LanSocketServer lanServer;
    private HttpServer fileServer;
    private String host;
    private int port;

    private BoxServer(List<String> apps) {
        this.apps = apps;
    }

    private static JSONObject newLamp() {
        try {
            return new JSONObject().put("isConnect", 1).put("isOpen", 0).put("brightness", 5).put("brightnessMax", 10)
                    .put("brightnessMin", 1).put("mode", 1).put("supportMode", new JSONArray().put(1).put(2));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The start command's form (called before Robolectric runs, where Android's classes do not work
     * yet): the box starts with the program, the first time the program looks for boxes (see
     * {@link #announce}).
     */
    public static void start() {
        System.setProperty(AUTOSTART_PROPERTY, "true");
    }

    /**
     * Starts the link server and the file server, and, given a context, registers the box with its
     * NsdManager; returns once the link listens. The box reports the given package names as its
     * installed apps.
     */
    public static synchronized BoxServer start(Context context, String... installedApps) throws Exception {
        stop();
        BoxServer box = new BoxServer(java.util.Arrays.asList(installedApps.length > 0 ? installedApps
                : new String[]{"com.example.filmhall", "com.example.musicbox", "com.box.settings"}));
        box.fileServer = HttpServer.create(new InetSocketAddress(0), 0);
        box.fileServer.createContext("/upload", box::onUpload);
        box.fileServer.createContext("/screenshot.png", box::onScreenshot);
        box.fileServer.start();
        box.lanServer = new LanSocketServer().setHeartSymbol("HI").setOnLanServerListener(box);
        box.lanServer.start(context);
        if (!box.started.await(10, TimeUnit.SECONDS)) {
            box.close();
            throw new IOException("box link server did not start");
        }
        instance = box;
        System.setProperty(LINK_PROPERTY, box.host + ":" + box.port);
        System.setProperty(RELAY_PROPERTY, box.host + ":" + box.port);
        box.log("listening on ws://" + box.host + ":" + box.port + ", files on port " + box.getFilePort());
        if (context != null) {
            announce(context);
            CastScreenBox.startShared(context);
        }
        return box;
    }

    /**
     * Registers the running box ("_db_controller._tcp", its TXT attributes, host and link port)
     * through the tree's HigherBroadcastServer with the NsdManager of this context (starting the box
     * first when the start command asked for it). Does nothing when no box runs or it is registered
     * already.
     */
    public static synchronized void announce(Context context) throws Exception {
        if (instance == null && Boolean.getBoolean(AUTOSTART_PROPERTY)) {
            start(context);
            return;
        }
        String link = System.getProperty(LINK_PROPERTY);
        if (link == null || broadcastServer != null) {
            return;
        }
        int colon = link.lastIndexOf(':');
        DeviceDetailInfo info = new DeviceDetailInfo();
        info.setDeviceId(DEVICE_ID);
        info.setDeviceModel("StandInBox");
        info.setDeviceModelNumber("SB-1");
        info.setDeviceName("Stand-in box");
        info.setMac("02:00:00:00:00:01");
        info.setRomCode(21900);
        info.setRomVersion("2.19.0");
        info.setSn(SN);
        info.setPort(Integer.parseInt(link.substring(colon + 1)));
        info.setInetAddress(InetAddress.getByName(link.substring(0, colon)));
        broadcastServer = new HigherBroadcastServer(context);
        broadcastServer.startServer(info);
    }

    public static synchronized void stop() {
        if (broadcastServer != null) {
            broadcastServer.stopServer();
            broadcastServer = null;
        }
        if (instance != null) {
            instance.close();
            instance = null;
        }
        System.clearProperty(LINK_PROPERTY);
        System.clearProperty(RELAY_PROPERTY);
        CastScreenBox.stopShared();
    }

    public static BoxServer get() {
        return instance;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int getFilePort() {
        return fileServer.getAddress().getPort();
    }

    /** Every line the box printed: keys, commands, uploads. */
    public List<String> getLog() {
        return log;
    }

    /** "name size" of every file uploaded to the box. */
    public List<String> getUploads() {
        return uploads;
    }

    private void close() {
        later.shutdownNow();
        if (lanServer != null) {
            lanServer.close();
        }
        if (fileServer != null) {
            fileServer.stop(0);
        }
    }

    private void log(String line) {
        log.add(line);
        System.out.println("box: " + line);
        Log.i(TAG, line);
    }

    @Override
    public void onServerCreatedFailed(Exception e) {
        log("link server failed: " + e);
    }

    @Override
    public void onServerCreatedSuccess(String host, int port) {
        this.host = host;
        this.port = port;
        started.countDown();
    }

    @Override
    public void onServerClientConnected(WebSocket conn, ClientHandshake handshake) {
        log("client connected from " + conn.getRemoteSocketAddress());
    }

    @Override
    public void onServerClientClosed(WebSocket conn, int code, String reason, boolean remote) {
        log("client closed " + code);
    }

    @Override
    public void onServerMessageReceived(WebSocket conn, String message) {
        if (message.equals(lanServer.getHeartSymbol())) {
            return;
        }
        try {
            DesHelper des = DesHelper.getInstance();
            JSONObject envelope = new JSONObject(message);
            String type = des.decode(envelope.getString("type"));
            String from = envelope.has("fromId") ? des.decode(envelope.getString("fromId")) : "";
            switch (type) {
                case "JOIN":
                    log("JOIN " + from);
                    break;
                case "SEND":
                    onCommand(conn, envelope, envelope.getJSONObject("data").getJSONObject("command"));
                    break;
                default:
                    log(type);
                    break;
            }
        } catch (Exception e) {
            log("bad message " + message + ": " + e);
        }
    }

    /** Logs the command; answers device info, installed apps, screenshot and file server requests. */
    private void onCommand(WebSocket conn, JSONObject envelope, JSONObject command) throws Exception {
        String name = command.optString("command");
        String value = command.optString("value");
        String params = command.optString("params", "");
        log("SEND " + name + "/" + value + (params.isEmpty() ? "" : " " + params));
        JSONObject data = new JSONObject().put("command", new JSONObject().put("command", name).put("value", value));
        if ("Tool".equals(name) && "112".equals(value)) {
            data.put("deviceInfo", new JSONObject().put("deviceId", DEVICE_ID).put("deviceModel", "StandInBox")
                    .put("deviceModelNumber", "SB-1").put("deviceName", "Stand-in box").put("mac", "02:00:00:00:00:01")
                    .put("romCode", 21900).put("romVersion", "2.19.0").put("sn", SN));
            data.put("launcherMode", "standard").put("projectMode", "0");
        } else if ("App".equals(name) && "1002".equals(value)) {
            JSONArray upload = new JSONArray();
            for (String app : apps) {
                upload.put(new JSONObject().put("packageName", app));
            }
            data.put("upload", upload);
            // the box gathers its package list before it answers (a moment); the app screen asks first and listens after
            JSONObject answer = data;
            later.schedule(() -> {
                try {
                    reply(conn, envelope, answer);
                } catch (Exception e) {
                    log("reply failed: " + e);
                }
            }, 300, TimeUnit.MILLISECONDS);
            return;
        } else if ("Remote".equals(name) && "49".equals(value)) {
            data = remoteCommand(49, new JSONObject().put("ip", host).put("port", getFilePort()));
        } else if ("Tool".equals(name) && "111".equals(value)) {
            data.put("code", "0").put("screenshot", new JSONObject()
                    .put("url", "http://" + host + ":" + getFilePort() + "/screenshot.png"));
        } else if ("Universal".equals(name) && "3000".equals(value) && CastScreenBox.onMagicScreenCommand(params)) {
            return;
        } else if ("Universal".equals(name) && "3002".equals(value)) {
            data = lamp(new JSONObject(new JSONObject(params).optString("params", "{}")));
        } else if ((data = SmartScreenBox.reply(name, value, params)) == null) {
            return;
        }
        reply(conn, envelope, data);
    }

    /**
     * The atmosphere lamp (EtnaData type 13, code 1004): type 1 asks its state, type 2 sets it
     * (on/off, brightness within its bounds, mode); the reply (Remote code 51) carries the state.
     */
    private JSONObject lamp(JSONObject command) throws Exception {
        synchronized (lamp) {
            if (command.optInt("type") == 2) {
                lamp.put("isOpen", command.optInt("isOpen"));
                lamp.put("brightness", Math.max(lamp.getInt("brightnessMin"),
                        Math.min(lamp.getInt("brightnessMax"), command.optInt("brightness"))));
                lamp.put("mode", command.optInt("mode", lamp.getInt("mode")));
                log("lamp " + (lamp.getInt("isOpen") == 1 ? "on" : "off") + " brightness " + lamp.getInt("brightness"));
            }
            JSONObject params = new JSONObject(lamp.toString()).put("code", 51);
            return new JSONObject().put("command", new JSONObject().put("command", "Remote").put("params", params.toString()));
        }
    }

    private static JSONObject remoteCommand(int code, JSONObject message) throws Exception {
        JSONObject params = new JSONObject().put("code", code).put("message", message);
        return new JSONObject().put("command", new JSONObject().put("command", "Remote").put("params", params.toString()));
    }

    /** A SEND back to the sender: the box speaks as the sender's toId. */
    private void reply(WebSocket conn, JSONObject request, JSONObject data) throws Exception {
        DesHelper des = DesHelper.getInstance();
        JSONObject out = new JSONObject();
        out.put("type", des.encode("SEND"));
        out.put("fromId", request.has("toId") ? request.getString("toId") : des.encode("device"));
        out.put("toId", request.optString("fromId"));
        out.put("sn", des.encode(SN));
        out.put("data", data);
        lanServer.sendMessage(conn, out.toString());
    }

    /** Multipart upload: keeps the file name and its size. */
    private void onUpload(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(text);
        int start = text.indexOf("\r\n\r\n");
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = contentType == null ? "" : contentType.replaceAll(".*boundary=", "");
        int end = boundary.isEmpty() ? -1 : text.indexOf("\r\n--" + boundary, start);
        long size = start < 0 ? 0 : (end < 0 ? body.length : end) - (start + 4);
        String line = (name.find() ? name.group(1) : "?") + " " + size;
        uploads.add(line);
        log("upload " + line);
        exchange.sendResponseHeaders(200, 2);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write("ok".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A placeholder screenshot: a solid grey 160x90 PNG. */
    private void onScreenshot(HttpExchange exchange) throws IOException {
        log("screenshot fetched");
        byte[] png = placeholderPng(160, 90);
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(png);
        }
    }

    private static byte[] placeholderPng(int width, int height) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + width * 3];
            java.util.Arrays.fill(row, (byte) 0x80);
            row[0] = 0;
            for (int y = 0; y < height; y++) {
                deflater.write(row);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
