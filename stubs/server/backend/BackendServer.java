package server.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import server.dca.DcaCloud;

/**
 * Stand-in for the app's back-end servers (the /ykqapi, /ykq, /v100 and /v1 endpoints), for runs
 * and tests on this machine. A JDK HTTP server with its state in memory and a small catalogue of
 * films, actors and categories read from catalogue.json beside this file. It issues SMS codes and
 * checks them, hands out tokens that later calls must carry (code 10000 for an unknown or expired
 * one), keeps profiles, favourites, watch history, message-board notes, meetings and orders (which
 * stay unpaid: there is no payment service here). WeChat sign-in and object storage are not
 * rebuilt; a login with the user info WeChat would hand the app keeps an account per openid.
 * SMS codes are not sent anywhere: they wait in {@link #smsInbox(String)} and are printed
 * ("backend: SMS code ...").
 * The smart-home cloud's stand-in (server.dca.DcaCloud) is served on the same server.
 * {@link #start()} listens on a free port and sets the system property remotecontroller.host =
 * "127.0.0.1:port", which points every host of the app here; {@link #stop()} ends both.
 */
public final class BackendServer {

    public static final int TOKEN_EXPIRED = 10000;
    private static final String HOST_PROPERTY = "remotecontroller.host";
    private static final long TOKEN_LIFETIME_MS = 7L * 24 * 3600 * 1000;

    private static HttpServer server;
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static JsonObject catalogue;
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, JsonObject> usersByMobile = new LinkedHashMap<>();
    private static final Map<String, Session> sessions = new HashMap<>();
    private static final Map<String, List<String>> favourites = new HashMap<>();
    private static final Map<String, List<String>> history = new HashMap<>();
    private static final Map<String, List<JsonObject>> notes = new HashMap<>();
    private static final Map<String, JsonObject> meetings = new LinkedHashMap<>();
    private static final Map<String, JsonObject> orders = new HashMap<>();
    private static final Map<String, List<String>> contacts = new HashMap<>();
    private static final Map<String, List<String>> iotPositions = new HashMap<>();
    private static final List<JsonObject> callReports = new ArrayList<>();
    private static long nextId = 1;

    private static final class Session {
        final String userId;
        final long expiresAt;

        Session(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private BackendServer() {
    }

    /**
     * Starts the server on a free port and points the app's hosts at it through the system
     * property remotecontroller.host. Returns the port.
     */
    public static int start() throws IOException {
        int port = start(0);
        System.setProperty(HOST_PROPERTY, "127.0.0.1:" + port);
        return port;
    }

    /**
     * Starts the server on 127.0.0.1 with empty state; returns the port it listens on.
     */
    public static int start(int port) throws IOException {
        stop();
        synchronized (BackendServer.class) {
            catalogue = loadCatalogue();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", BackendServer::handle);
            DcaCloud.serveOn(server);
            server.start();
            return server.getAddress().getPort();
        }
    }

    /**
     * Stops the server outside the class lock: a request that came in just before waits for that lock,
     * and HttpServer.stop waits for its handler.
     */
    public static void stop() {
        HttpServer running;
        synchronized (BackendServer.class) {
            System.clearProperty(HOST_PROPERTY);
            running = server;
            server = null;
            smsCodes.clear();
            usersByMobile.clear();
            sessions.clear();
            favourites.clear();
            history.clear();
            notes.clear();
            meetings.clear();
            orders.clear();
            contacts.clear();
            callReports.clear();
            iotPositions.clear();
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /**
     * The last SMS code issued to this mobile (the phone's inbox of this stand-in), or null.
     */
    public static synchronized String smsInbox(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("back-end stand-in on 127.0.0.1:" + port);
    }

    private static JsonObject loadCatalogue() throws IOException {
        File file = new File("stubs/server/backend/catalogue.json");
        InputStream in = file.exists() ? Files.newInputStream(file.toPath())
                : BackendServer.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            throw new IOException("catalogue.json not found");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            Map<String, String> p = params(exchange);
            String path = exchange.getRequestURI().getPath();
            synchronized (BackendServer.class) {
                reply = path.startsWith("/v100/") ? call(path, p, exchange) : api(path, p, exchange);
            }
        } catch (RuntimeException e) {
            reply = fail(500, String.valueOf(e));
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Query string and body, form-encoded or a JSON object; a multipart body is not read.
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        String body = buffer.toString("UTF-8").trim();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (!type.startsWith("multipart")) {
            parseForm(body, p);
        }
        return p;
    }

    private static void parseForm(String form, Map<String, String> p) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // ---- /ykqapi, /ykq and /v1: {code, msg, data}; code 0 is success ----

    private static JsonObject api(String path, Map<String, String> p, HttpExchange ex) {
        String mobile = p.get("mobile");
        switch (path) {
            case "/ykqapi/user/sendloginsms":
            case "/ykqapi/user/sendusersms":
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    return fail(1, "手机号格式不正确");
                }
                smsCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
                // The phone's inbox for the start command's user.
                System.out.println("backend: SMS code " + smsCodes.get(mobile) + " to " + mobile);
                return ok(null);
            case "/ykqapi/user/mobilelogin": {
                if (!takeCode(mobile, p.get("code"))) {
                    return fail(1, "验证码错误");
                }
                JsonObject user = usersByMobile.computeIfAbsent(mobile, BackendServer::newUser);
                return ok(userData(user, newToken(user)));
            }
            case "/ykqapi/user/login": {
                // wx_data: the user info that WeChat handed the app (WeChat itself is not rebuilt).
                // One account per openid, without a mobile until one is bound.
                JsonObject wx = JsonParser.parseString(p.getOrDefault("wx_data", "{}")).getAsJsonObject();
                if (!wx.has("openid")) {
                    return fail(1, "微信数据无效");
                }
                for (JsonObject user : usersByMobile.values()) {
                    if (wx.get("openid").equals(user.get("openid"))) {
                        return ok(userData(user, newToken(user)));
                    }
                }
                JsonObject user = obj("userId", String.valueOf(nextId++), "mobile", "", "nickname", wx.has("nickname") ? wx.get("nickname") : "");
                user.add("openid", wx.get("openid"));
                user.addProperty("headimgUrl", wx.has("headimgurl") ? wx.get("headimgurl").getAsString() : "");
                user.addProperty("sex", 0);
                usersByMobile.put("wx:" + wx.get("openid").getAsString(), user);
                return ok(userData(user, newToken(user)));
            }
            case "/ykqapi/user/bindWeChat":
                return fail(1, "模拟服务不支持微信登录");
            case "/ykqapi/index/agreementInfo":
                return ok(catalogue.get("agreement"));
            case "/ykqapi/index/getLatestVersion":
                return ok(catalogue.get("latestVersion"));
            case "/ykqapi/index/guide":
                return ok(catalogue.has("guide") ? catalogue.get("guide") : new JsonObject());
            case "/admin/publish":
                // The operator's console: publishes one catalogue entry, e.g. latestVersion (a
                // release the update check reports) or guide (the new-feature promo).
                catalogue.add(p.get("entry"), JsonParser.parseString(p.get("json")));
                return ok(null);
            case "/ykqapi/player/index":
                return ok(obj("list", catalogue.get("strategies")));
            case "/ykqapi/index/funccontrol": {
                JsonObject functions = catalogue.getAsJsonObject("deviceFunctions").deepCopy();
                functions.addProperty("device", p.get("deviceModel"));
                return ok(functions);
            }
            case "/ykqapi/index/newFunc": {
                JsonObject features = catalogue.getAsJsonObject("deviceFeatures").deepCopy();
                features.addProperty("device", p.get("deviceModel"));
                return ok(features);
            }
            case "/ykqapi/index/config":
                return ok(catalogue.get("deviceConfig"));
            case "/ykqapi/index/getAppByPackname": {
                JsonArray apps = new JsonArray();
                for (JsonElement app : catalogue.getAsJsonArray("apps")) {
                    String names = "," + p.getOrDefault("packname", "") + ",";
                    if (names.contains("," + app.getAsJsonObject().get("packname").getAsString() + ",")) {
                        apps.add(app);
                    }
                }
                return ok(obj("list", apps, "total", apps.size()));
            }
            case "/ykqapi/index/getAreaFile":
                return ok(obj("province", catalogue.get("areas")));
            case "/ykqapi/iot/checkVoiceVersion":
            case "/ykqapi/index/updateRedDot":
                return ok(null);
            case "/skip/iot/getBrands":
                return ok(catalogue.get("iotBrands"));
            case "/ykqapi/iot/getIotParam":
                // Every box model is registered under the one smart-home product of the cloud stand-in.
                return p.getOrDefault("device_model", "").isEmpty() ? fail(1, "未知设备") : ok(DcaCloud.product());
            case "/ykqapi/index/getConnectList":
                return ok(obj("list", new JsonArray()));
            case "/ykqapi/film/getFilm":
                return ok(sections());
            case "/ykqapi/home/freeStyle":
                return ok(obj("list", catalogue.get("shortVideos")));
            case "/ykqapi/index/freeStyleCmt":
                for (JsonElement v : catalogue.getAsJsonArray("shortVideos")) {
                    // aid is the film id of the short video (its list rows carry no id of their own).
                    if (v.getAsJsonObject().get("filmId").getAsString().equals(p.get("aid"))) {
                        return ok(v.getAsJsonObject().get("comments"));
                    }
                }
                return ok(new JsonArray());
            case "/ykqapi/nav/detail":
            case "/ykqapi/asset/getlist":
                return ok(categoryPage(p.get("cid")));
            case "/ykqapi/asset/getAssetList":
                return assetList(p.get("vodid"), p.get("page"), p.get("pagesize"));
            case "/ykqapi/asset/actor_detail":
                return actor(p.get("actor_id"));
            case "/ykqapi/index/searchData":
                return search(p.get("keyword"), optionalUser(ex, p));
            case "/ykqapi/asset/film_detail":
                // Open without a login too (the app sends an empty token); is_collect then reads 0.
                return filmDetail(p.get("film_id"), optionalUser(ex, p));
            // The smart screen's pages (ranking, topics, actor, search, VIP page, course, detail).
            case "/ykqapi/asset/rankSubject":
                return ok(rankTabs());
            case "/ykqapi/asset/filmSubject":
                return ok(obj("is_collect", 0, "list", array(obj("type", 103, "items", smartList(p.get("id"))))));
            case "/ykqapi/asset/smart_filmSubject":
                return ok(obj("type", 103, "items", smartList(p.get("id"))));
            case "/ykqapi/asset/star":
                return star(p.get("id"));
            case "/ykqapi/asset/getSearchHome":
                return ok(obj("list", array(obj("type", 100, "items", array(obj("title", "热门"))), obj("type", 1, "items", smartList(null)))));
            case "/ykqapi/asset/search":
                return smartSearch(p.get("keyword"));
            case "/ykqapi/asset/vipPage":
                return vipPage(p.get("vodid"), user(ex, p));
            case "/ykqapi/edu/detail":
                return course(p.get("eid"));
            case "/ykqapi/user/playRecordInfo": {
                // No data when nobody is signed in or the user has not watched it.
                String viewer = optionalUser(ex, p);
                boolean watched = viewer != null && history.getOrDefault(viewer, new ArrayList<>()).contains(p.get("vid"));
                return ok(watched ? obj("lastPlay", obj("param", obj("playEpisode", "1"))) : null);
            }
            case "/ykqapi/sport/footballSubscribe":
            case "/ykqapi/sport/getList":
            case "/ykqapi/sport/footballTeam":
                return sport(path, p.getOrDefault("vodid", p.get("tid")));
            case "/ykqapi/asset/detail":
            case "/ykqapi/asset/smart_detail":
                return smartDetail(p.get("id"));
            default:
                break;
        }
        // Everything below needs a valid token.
        JsonObject user = user(ex, p);
        if (user == null) {
            return fail(TOKEN_EXPIRED, "登录已过期");
        }
        String userId = user.get("userId").getAsString();
        switch (path) {
            case "/ykqapi/user/getuserinfo":
                return ok(userData(user, token(ex, p)));
            case "/v1/userinfo": {
                // The account service also hands the call and meeting screens their account and token.
                JsonObject data = userData(user, token(ex, p));
                data.addProperty("accountId", userId);
                data.addProperty("accessToken", token(ex, p));
                return ok(data);
            }
            case "/ykqapi/user/modifyUserInfo":
            case "/v1/change_profile":
                for (String key : new String[]{"nickname", "headimgUrl", "sex", "birthday", "province", "city", "district"}) {
                    if (p.containsKey(key)) {
                        user.addProperty(key, p.get(key));
                    }
                }
                // The edited profile itself is the data of this answer; the call profile reads its
                // name and picture as nickName and headImgUrl.
                JsonObject edited = user.deepCopy();
                edited.add("nickName", user.get("nickname"));
                edited.add("headImgUrl", user.get("headimgUrl"));
                return ok(edited);
            case "/ykqapi/user/bindmobile":
            case "/ykqapi/user/modifymobile": {
                if (!takeCode(mobile, p.get("code"))) {
                    return fail(1, "验证码错误");
                }
                if (usersByMobile.containsKey(mobile)) {
                    return fail(1, "该手机号已被绑定");
                }
                usersByMobile.values().remove(user);
                user.addProperty("mobile", mobile);
                usersByMobile.put(mobile, user);
                return ok(userData(user, token(ex, p)));
            }
            case "/ykqapi/user/logout":
                sessions.remove(token(ex, p));
                return ok(null);
            case "/ykqapi/user/cancelAccount":
                usersByMobile.values().remove(user);
                sessions.values().removeIf(s -> s.userId.equals(userId));
                return ok(null);
            case "/ykqapi/iot/getPositions":
            case "/ykqapi/iot/addPosition":
            case "/ykqapi/iot/delPosition": {
                // The user's positions for smart-home appliances: the usual rooms, then the ones they add.
                List<String> positions = iotPositions.computeIfAbsent(userId, k -> new ArrayList<>(
                        GSON.fromJson(catalogue.get("iotPositions"), List.class)));
                String position = p.get("position");
                if (path.endsWith("addPosition")) {
                    if (position == null || position.isEmpty() || positions.contains(position)) {
                        return fail(1, "位置已存在");
                    }
                    positions.add(position);
                } else if (path.endsWith("delPosition") && !positions.remove(position)) {
                    return fail(1, "位置不存在");
                }
                return ok(GSON.toJsonTree(positions));
            }
            case "/ykqapi/index/mylist": {
                JsonObject none = obj("status", 0);
                none.addProperty("sub_title", "未开通");
                return ok(obj("yshy", none, "jyhy", none, "jshy", none));
            }
            case "/ykqapi/index/myVip":
                return ok(catalogue.get("vipProducts"));
            case "/ykqapi/asset/collect": {
                List<String> list = favourites.computeIfAbsent(userId, k -> new ArrayList<>());
                list.remove(p.get("rid"));
                boolean add = "1".equals(p.get("status"));
                if (add) {
                    if (film(p.get("rid")) == null) {
                        return fail(1, "影片不存在");
                    }
                    list.add(0, p.get("rid"));
                }
                return ok(obj("status", add ? 1 : 0));
            }
            case "/ykq/user/myfavoritesdata":
                return ok(page(favourites.get(userId), p.get("page")));
            case "/ykq/user/delfavorite":
                remove(favourites.get(userId), p.get("ids"));
                return ok(null);
            case "/ykq/user/playRecordList":
                return ok(page(history.get(userId), p.get("page")));
            case "/ykq/user/delPlayRecord":
                remove(history.get(userId), p.get("ids"));
                return ok(null);
            case "/ykqapi/user/addPlayRecord": {
                // Called by the TV-box stand-in when it starts a film for this user.
                List<String> list = history.computeIfAbsent(userId, k -> new ArrayList<>());
                list.remove(p.get("film_id"));
                list.add(0, p.get("film_id"));
                return ok(null);
            }
            case "/ykqapi/note/addnote": {
                JsonObject note = obj("id", String.valueOf(nextId++));
                note.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                note.addProperty("type", p.get("type"));
                note.addProperty("content", p.get("content"));
                notes.computeIfAbsent(userId, k -> new ArrayList<>()).add(note);
                return ok(note);
            }
            case "/ykqapi/note/delnote": {
                List<JsonObject> list = notes.get(userId);
                boolean removed = list != null && list.removeIf(n -> n.get("id").getAsString().equals(p.get("note_id")));
                return removed ? ok(null) : fail(1, "留言不存在");
            }
            case "/ykqapi/oss/appsts":
                return fail(1, "模拟服务不提供对象存储");
            case "/ykq/pay/createOrder": {
                String tradeNo = "T" + (nextId++);
                JsonObject order = obj("out_trade_no", tradeNo, "appId", "", "partnerId", "");
                order.addProperty("prepayId", "");
                order.addProperty("status", 0);
                orders.put(tradeNo, order);
                return ok(order);
            }
            case "/ykq/pay/getorderpaystatus": {
                JsonObject order = orders.get(p.get("out_trade_no"));
                return order == null ? fail(1, "订单不存在") : ok(obj("status", order.get("status").getAsInt()));
            }
            case "/ykqapi/user/ignoreVipPush":
                return ok(null);
            // The smart screen's user centre: watch history and favourites as rows, no membership.
            case "/ykqapi/user/userCenter":
                return ok(obj("list", array(obj("type", 100, "items", array(obj("title", "观看历史"))), obj("type", 1, "items", smartRow(history.get(userId))),
                        obj("type", 100, "items", array(obj("title", "我的收藏"))), obj("type", 1, "items", smartRow(favourites.get(userId))))));
            case "/ykqapi/user/playRecordList":
                return ok(obj("list", array(obj("type", 1, "items", smartRow(history.get(userId)))), "totalPage", 1));
            case "/ykqapi/user/relationCollectList":
                return ok(obj("list", array(obj("type", 1, "items", smartRow(favourites.get(userId)))), "totalPage", 1));
            case "/ykqapi/user/getUserVipInfo":
                return ok(obj("vip", new JsonArray()));
            default:
                return fail(404, "未知接口 " + path);
        }
    }

    // ---- /v100 call and meeting services: {status: {code, message}, meta: {status_code, message}, data}; 200 is success ----

    private static JsonObject call(String path, Map<String, String> p, HttpExchange ex) {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String token = auth.startsWith("Bearer ") ? auth.substring(7) : p.get("token");
        JsonObject user = userForToken(token);
        if (user == null && token != null && online(token)) {
            // The call user id that vendor_login hands out also stands for that user's live login
            // (the remote-camera, call-profile and meeting-list requests send it as the bearer).
            user = userById(token);
        }
        if (user == null) {
            return status(TOKEN_EXPIRED, "登录已过期", null);
        }
        String dbId = user.get("userId").getAsString();
        switch (path) {
            case "/v100/user/vendor_login": {
                JsonObject info = obj("token", token, "userId", dbId, "dbId", dbId);
                info.addProperty("mobile", user.get("mobile").getAsString());
                info.addProperty("nickname", user.get("nickname").getAsString());
                info.addProperty("nickName", user.get("nickname").getAsString()); // the meeting list's own card reads this one
                info.addProperty("meetingToken", token);
                info.addProperty("tvUserId", dbId); // the call profile's TV-side update sends it as the bearer; one record serves phone and TV here
                return status(200, "ok", info);
            }
            case "/v100/meeting/create":
            case "/v100/meeting/sub": {
                String channelNo = String.valueOf(100000 + nextId++);
                JsonObject channel = obj("channelNo", channelNo, "channelName", p.getOrDefault("channel_name", channelNo), "password", p.getOrDefault("password", ""));
                channel.addProperty("startTime", System.currentTimeMillis() / 1000);
                channel.addProperty("isSub", path.endsWith("sub") ? 1 : 0);
                channel.add("members", new JsonArray());
                channel.add("user", obj("userId", dbId, "nickName", user.get("nickname").getAsString()));
                meetings.put(channelNo, channel);
                return status(200, "ok", obj("channel_no", channelNo));
            }
            case "/v100/meeting/join": {
                JsonObject channel = meetings.get(p.get("channel_no"));
                if (channel == null || channel.has("endTime")) {
                    return status(404, "会议不存在", null);
                }
                if (!channel.get("password").getAsString().equals(p.getOrDefault("password", ""))) {
                    // 211906: the meeting needs a password and none came; 211604: a wrong one came.
                    return p.getOrDefault("password", "").isEmpty() ? status(211906, "请输入会议密码", null)
                            : status(211604, "会议密码错误", null);
                }
                if (!channel.getAsJsonArray("members").toString().contains("\"" + dbId + "\"")) {
                    channel.getAsJsonArray("members").add(dbId);
                }
                return status(200, "ok", obj("channel_no", p.get("channel_no"), "token", token));
            }
            case "/v100/meeting/leave":
            case "/v100/meeting/close": {
                JsonObject channel = meetings.get(p.get("channel_no"));
                if (channel == null) {
                    return status(404, "会议不存在", null);
                }
                if (path.endsWith("close")) {
                    channel.addProperty("endTime", System.currentTimeMillis() / 1000);
                }
                return status(200, "ok", null);
            }
            case "/v100/meeting": {
                JsonArray list = new JsonArray();
                for (JsonObject channel : meetings.values()) {
                    if (channel.getAsJsonArray("members").toString().contains("\"" + dbId + "\"")
                            || channel.getAsJsonObject("user").get("userId").getAsString().equals(dbId)) {
                        list.add(obj("channel", channel, "joinDate", String.valueOf(channel.get("startTime").getAsLong() * 1000), "joinTime", channel.get("startTime")));
                    }
                }
                JsonObject reply = status(200, "ok", list);
                reply.add("extra", obj("page", obj("total_pages", 1)));
                return reply;
            }
            case "/v100/user/dbid":
                return status(200, "ok", obj("dbid", dbId));
            case "/v100/user/new_contacts":
            case "/v100/user/contacts": {
                // The user's own entry, then each friend (added by number or found in the uploaded phone book).
                JsonArray list = new JsonArray();
                list.add(obj("is_self", "1", "user_id", dbId, "friend", callUser(user)));
                for (String friendId : contacts.getOrDefault(dbId, new ArrayList<>())) {
                    JsonObject friend = userById(friendId);
                    JsonObject entry = obj("friend_id", friendId, "user_id", dbId, "is_register", 1, "number", friend.get("mobile"));
                    entry.add("remark", friend.get("nickname"));
                    entry.add("friend", callUser(friend));
                    list.add(entry);
                }
                JsonObject reply = status(200, "ok", list);
                reply.getAsJsonObject("status").add("detail", obj("title", "联系人"));
                reply.add("extra", obj("page", obj("total_pages", 1)));
                return reply;
            }
            case "/v100/user/search_mobile":
            case "/v100/user/contacts_add": {
                JsonObject found = usersByMobile.get(p.get("mobile"));
                if (found == null) {
                    return status(211905, "该号码还未注册", null);
                }
                if (path.endsWith("add") && !contacts.computeIfAbsent(dbId, k -> new ArrayList<>()).contains(found.get("userId").getAsString())) {
                    contacts.get(dbId).add(found.get("userId").getAsString());
                }
                return status(200, "ok", callUser(found));
            }
            case "/v100/user/local_contacts": {
                // The uploaded phone book: registered numbers become friends and come back marked reg.
                JsonArray uploaded = JsonParser.parseString(p.getOrDefault("local_contacts", "[]")).getAsJsonArray();
                for (JsonElement e : uploaded) {
                    JsonObject contact = e.getAsJsonObject();
                    JsonObject found = usersByMobile.get(contact.has("number") ? contact.get("number").getAsString() : "");
                    contact.addProperty("reg", found != null);
                    if (found != null && !found.get("userId").getAsString().equals(dbId)) {
                        contact.add("dbid", found.get("userId"));
                        List<String> friends = contacts.computeIfAbsent(dbId, k -> new ArrayList<>());
                        if (!friends.contains(found.get("userId").getAsString())) {
                            friends.add(found.get("userId").getAsString());
                        }
                    }
                }
                return status(200, "ok", uploaded);
            }
            case "/v100/call/showad":
            case "/v100/meeting/showad":
                // No advertising is booked here: an ad without an image, which the screens skip.
                return status(200, "ok", obj("imageUrl", "", "url", ""));
            case "/v100/user/mobile_state": {
                // The same on-line state looked up by mobile, for meeting invites.
                JsonObject other = usersByMobile.get(p.get("mobile"));
                if (other == null) {
                    return status(211905, "该号码还未注册", null);
                }
                return status(200, "ok", obj("mobile_state", online(other.get("userId").getAsString()) ? 1 : 0, "tv_state", 0));
            }
            case "/v100/meeting/mobile_invite": {
                // Kept on the meeting; the invitee hears of it through the signalling service.
                JsonObject channel = meetings.get(p.get("channel_no"));
                if (channel == null || channel.has("endTime") || !usersByMobile.containsKey(p.get("mobile"))) {
                    return status(404, "会议或用户不存在", null);
                }
                if (!channel.has("invited")) {
                    channel.add("invited", new JsonArray());
                }
                channel.getAsJsonArray("invited").add(obj("mobile", p.get("mobile"), "type", p.get("type")));
                return status(200, "ok", null);
            }
            case "/v100/user/state": {
                // A user's phone is on line while a login of theirs is valid; no TV signs in to calls here.
                JsonObject other = userById(p.get("dbid"));
                if (other == null) {
                    return status(404, "用户不存在", null);
                }
                JsonObject state = obj("dbId", p.get("dbid"), "mobile", other.get("mobile"), "juPhoonId", p.get("dbid") + "_mobile", "tv_state", 0);
                state.addProperty("mobile_state", online(p.get("dbid")) ? 1 : 0);
                state.addProperty("is_contacts", contacts.getOrDefault(dbId, new ArrayList<>()).contains(p.get("dbid")) ? 1 : 0);
                state.addProperty("switch_refuse_stranger", 0);
                return status(200, "ok", state);
            }
            case "/v100/user/change":
                for (String field : new String[]{"nickname", "head_img"}) {
                    if (p.containsKey(field)) {
                        user.addProperty(field.equals("nickname") ? "nickname" : "headimgUrl", p.get(field));
                    }
                }
                return status(200, "ok", callUser(user));
            case "/v100/report/start": {
                // A call placed by this user to <dbid>[_tv|_mobile]; later reports change its status.
                JsonObject report = obj("id", callReports.size() + 1, "juphoon_call_id", p.get("juphoon_call_id"), "from", dbId, "to", String.valueOf(p.get("dbid")).replaceAll("_.*", ""));
                report.addProperty("time", System.currentTimeMillis() / 1000);
                report.addProperty("status", 0);
                report.addProperty("read", 0);
                callReports.add(report);
                return status(200, "ok", obj("call_id", report.get("id")));
            }
            case "/v100/report/answer":
            case "/v100/report/noanswer":
            case "/v100/report/refuse":
            case "/v100/report/cancel":
            case "/v100/report/end": {
                // Status: 1 not answered, 2 answered, 3 refused, 4 cancelled; end keeps the earlier one.
                int status = java.util.Arrays.asList("", "noanswer", "answer", "refuse", "cancel").indexOf(path.substring(13));
                for (JsonObject report : callReports) {
                    if (report.get("juphoon_call_id").getAsString().equals(p.get("juphoon_call_id")) && status > 0) {
                        report.addProperty("status", status);
                    }
                }
                return status(200, "ok", null);
            }
            case "/v100/call/log": {
                // One row for each other party, the latest call first.
                Map<String, JsonObject> rows = new LinkedHashMap<>();
                for (int i = callReports.size() - 1; i >= 0; i--) {
                    JsonObject report = callReports.get(i);
                    String other = report.get("from").getAsString().equals(dbId) ? report.get("to").getAsString()
                            : report.get("to").getAsString().equals(dbId) ? report.get("from").getAsString() : null;
                    if (other != null && userById(other) != null) {
                        JsonObject row = rows.computeIfAbsent(other, k -> obj("call_report_log_id", report.get("id"), "user_id", other,
                                "last_call_time", report.get("time"), "call_day", report.get("time"), "last_status", report.get("status"), "call_num", 0));
                        row.addProperty("call_num", row.get("call_num").getAsInt() + 1);
                        JsonArray rel = new JsonArray();
                        rel.add(callUser(userById(other)));
                        row.add("rel_user", rel);
                    }
                }
                return status(200, "ok", GSON.toJsonTree(rows.values()));
            }
            case "/v100/call/no_answer_list": {
                // The latest call to this user that was not answered and not yet seen.
                for (int i = callReports.size() - 1; i >= 0; i--) {
                    JsonObject report = callReports.get(i);
                    int status = report.get("status").getAsInt();
                    if (report.get("to").getAsString().equals(dbId) && (status == 1 || status == 4) && report.get("read").getAsInt() == 0) {
                        JsonObject caller = callUser(userById(report.get("from").getAsString()));
                        caller.add("callId", report.get("id"));
                        return status(200, "ok", obj("call_report_log_id", report.get("id"), "user_id", report.get("from"),
                                "last_call_time", report.get("time"), "last_status", status, "call_num", 1, "rel_user", caller));
                    }
                }
                return status(200, "ok", null);
            }
            case "/v100/call/close_no_answer":
                for (JsonObject report : callReports) {
                    if (report.get("id").getAsString().equals(p.get("call_id"))) {
                        report.addProperty("read", 1);
                    }
                }
                return status(200, "ok", null);
            default:
                // Call reports, state changes and notices are accepted and not kept.
                return status(200, "ok", null);
        }
    }

    // ---- state helpers ----

    /**
     * A user's phone is on line while a login of theirs is valid.
     */
    private static boolean online(String userId) {
        for (Session session : sessions.values()) {
            if (session.userId.equals(userId) && session.expiresAt > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject userById(String userId) {
        for (JsonObject user : usersByMobile.values()) {
            if (user.get("userId").getAsString().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /**
     * A user as the call service shows it to others.
     */
    private static JsonObject callUser(JsonObject user) {
        JsonObject info = obj("userId", user.get("userId"), "dbId", user.get("userId"), "mobile", user.get("mobile"), "phone", user.get("mobile"));
        info.add("nickname", user.get("nickname"));
        info.add("nickName", user.get("nickname"));
        info.add("avatar", user.get("headimgUrl"));
        return info;
    }

    private static JsonObject newUser(String mobile) {
        JsonObject user = obj("userId", String.valueOf(nextId++), "mobile", mobile, "nickname", "user" + mobile.substring(7));
        user.addProperty("headimgUrl", "");
        user.addProperty("sex", 0);
        return user;
    }

    private static boolean takeCode(String mobile, String code) {
        return code != null && mobile != null && code.equals(smsCodes.get(mobile)) && smsCodes.remove(mobile) != null;
    }

    private static String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(user.get("userId").getAsString(), System.currentTimeMillis() + TOKEN_LIFETIME_MS));
        return token;
    }

    private static String token(HttpExchange ex, Map<String, String> p) {
        String header = ex.getRequestHeaders().getFirst("token");
        return header != null && !header.isEmpty() ? header : p.get("token");
    }

    private static JsonObject user(HttpExchange ex, Map<String, String> p) {
        return userForToken(token(ex, p));
    }

    private static String optionalUser(HttpExchange ex, Map<String, String> p) {
        JsonObject user = user(ex, p);
        return user == null ? null : user.get("userId").getAsString();
    }

    private static JsonObject userForToken(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        for (JsonObject user : usersByMobile.values()) {
            if (user.get("userId").getAsString().equals(session.userId)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The user as the login and profile answers carry it: the profile under userInfo with the
     * token, and the token again under dbInfo.
     */
    private static JsonObject userData(JsonObject user, String token) {
        JsonObject info = user.deepCopy();
        info.addProperty("token", token);
        info.addProperty("user_id", user.get("userId").getAsString());
        JsonObject data = obj("userInfo", info, "dbInfo", obj("token", token));
        data.addProperty("need_bind_wechat", 0);
        return data;
    }

    private static void remove(List<String> list, String ids) {
        if (list != null && ids != null) {
            for (String id : ids.split(",")) {
                list.remove(id.trim());
            }
        }
    }

    // ---- catalogue ----

    private static JsonObject film(String id) {
        for (JsonElement f : catalogue.getAsJsonArray("films")) {
            if (f.getAsJsonObject().get("id").getAsString().equals(id)) {
                return f.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject item(JsonObject film, String userId) {
        JsonObject item = obj("id", film.get("id"), "film_id", film.get("id"), "filmId", film.get("id"));
        for (String key : new String[]{"title", "subTitle", "img", "director", "cat", "tag", "drm", "fileSize"}) {
            item.add(key, film.get(key));
        }
        item.add("imgUrl", film.get("img"));
        item.add("hdImg", film.get("img"));
        item.addProperty("act", actorNames(film));
        boolean collected = userId != null && favourites.getOrDefault(userId, new ArrayList<>()).contains(film.get("id").getAsString());
        item.addProperty("is_collect", collected ? 1 : 0);
        item.add("jumpConfig", obj("type", 0, "link", "db://mediadetail?id=" + film.get("id").getAsString()));
        return item;
    }

    private static String actorNames(JsonObject film) {
        StringBuilder names = new StringBuilder();
        for (JsonElement id : film.getAsJsonArray("actors")) {
            for (JsonElement a : catalogue.getAsJsonArray("actors")) {
                if (a.getAsJsonObject().get("id").equals(id)) {
                    names.append(names.length() == 0 ? "" : ",").append(a.getAsJsonObject().get("name").getAsString());
                }
            }
        }
        return names.toString();
    }

    private static JsonArray sections() {
        JsonArray sections = new JsonArray();
        for (JsonElement c : catalogue.getAsJsonArray("categories")) {
            JsonObject section = c.getAsJsonObject().deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement f : catalogue.getAsJsonArray("films")) {
                if (f.getAsJsonObject().get("cid").equals(section.get("id"))) {
                    list.add(item(f.getAsJsonObject(), null));
                }
            }
            section.add("list", list);
            sections.add(section);
        }
        return sections;
    }

    /**
     * A smart-screen list page: the categories as its side menu, the films of one category in a row.
     */
    private static JsonObject categoryPage(String cid) {
        JsonArray sidebar = new JsonArray();
        for (JsonElement c : catalogue.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            sidebar.add(obj("id", category.get("id"), "name", category.get("title"), "type", 0));
        }
        JsonArray items = new JsonArray();
        for (JsonElement f : catalogue.getAsJsonArray("films")) {
            JsonObject film = f.getAsJsonObject();
            if (cid == null || cid.equals(film.get("cid").getAsString()) || "0".equals(cid)) {
                JsonObject item = obj("title", film.get("title"), "subTitle", film.get("subTitle"), "pic", film.get("img"));
                item.add("img", film.get("img"));
                item.addProperty("pType", 1);
                item.add("jumpConfig", item(film, null).get("jumpConfig"));
                items.add(item);
            }
        }
        JsonArray rows = new JsonArray();
        rows.add(obj("rid", 1, "type", 1, "items", items));
        JsonObject reply = obj("vodid", cid == null ? 0 : Integer.parseInt(cid), "title", "影片", "sidebar", sidebar);
        reply.add("list", rows);
        reply.add("filter", new JsonArray());
        reply.addProperty("total", items.size());
        reply.addProperty("newPage", 1);
        reply.addProperty("totalPage", 1);
        return reply;
    }

    /**
     * The films of one category a page at a time (pages start at 1), under the category's title with
     * its page count: the older "more" list.
     */
    private static JsonObject assetList(String vodid, String page, String pageSize) {
        for (JsonElement c : catalogue.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            if (!category.get("id").getAsString().equals(vodid)) {
                continue;
            }
            int size = Integer.parseInt(pageSize);
            int skip = (Integer.parseInt(page) - 1) * size;
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonElement f : catalogue.getAsJsonArray("films")) {
                JsonObject film = f.getAsJsonObject();
                if (!film.get("cid").equals(category.get("id"))) {
                    continue;
                }
                total++;
                if (skip-- <= 0 && list.size() < size) {
                    JsonObject item = obj("film_id", film.get("id").getAsInt(), "title", film.get("title"), "pic", film.get("img"));
                    item.add("image_url", film.get("img"));
                    item.add("extra", obj("score", film.get("score").getAsFloat(), "tag", film.get("tag"), "tagColor", "#E8541E"));
                    list.add(item);
                }
            }
            return ok(obj("title", category.get("title"), "list", list, "totalPage", (total + size - 1) / size));
        }
        return fail(1, "分类不存在");
    }

    private static JsonObject page(List<String> filmIds, String page) {
        JsonArray list = new JsonArray();
        if (filmIds != null) {
            for (String id : filmIds) {
                JsonObject film = film(id);
                if (film != null) {
                    list.add(item(film, null));
                }
            }
        }
        JsonArray groups = new JsonArray();
        groups.add(obj("items", list));
        JsonObject reply = obj("list", groups, "page", page == null ? 1 : Integer.parseInt(page));
        reply.addProperty("pageNum", 1);
        return reply;
    }

    private static JsonObject filmDetail(String filmId, String userId) {
        JsonObject film = film(filmId);
        if (film == null) {
            return fail(1, "影片不存在");
        }
        JsonObject detail = item(film, userId);
        detail.add("cid", film.get("cid"));
        detail.add("desc", film.get("desc"));
        // The lists read fileSize in KiB, the detail reads filmsize in bytes.
        detail.addProperty("filmsize", String.valueOf(film.get("fileSize").getAsLong() * 1024));
        JsonArray tags = new JsonArray();
        tags.add(film.get("tag"));
        detail.add("tagImg", tags);
        detail.addProperty("source", "stand-in");
        JsonArray actors = new JsonArray();
        for (JsonElement id : film.getAsJsonArray("actors")) {
            for (JsonElement a : catalogue.getAsJsonArray("actors")) {
                if (a.getAsJsonObject().get("id").equals(id)) {
                    actors.add(obj("actorId", id, "title", a.getAsJsonObject().get("name"), "pic", a.getAsJsonObject().get("pic")));
                }
            }
        }
        JsonArray episodes = new JsonArray();
        for (int i = 1; i <= film.get("episodes").getAsInt(); i++) {
            // Each episode plays on the box through its own jump config.
            episodes.add(obj("epNum", i, "tag", film.get("drm").getAsInt(), "jumpConfig",
                    obj("type", 0, "link", "db://mediadetail?id=" + filmId + "&ep=" + i)));
        }
        return ok(obj("detail", detail, "actors", actors, "episode", obj("items", episodes)));
    }

    private static JsonObject actor(String actorId) {
        for (JsonElement a : catalogue.getAsJsonArray("actors")) {
            JsonObject actor = a.getAsJsonObject();
            if (actor.get("id").getAsString().equals(actorId)) {
                JsonArray other = new JsonArray();
                for (JsonElement f : catalogue.getAsJsonArray("films")) {
                    if (f.getAsJsonObject().getAsJsonArray("actors").contains(actor.get("id"))) {
                        other.add(obj("film_id", f.getAsJsonObject().get("id"), "title", f.getAsJsonObject().get("title"), "pic", f.getAsJsonObject().get("img")));
                    }
                }
                JsonArray groups = new JsonArray();
                groups.add(obj("title", "影片", "items", other));
                return ok(obj("actor", actor, "other", groups));
            }
        }
        return fail(1, "演员不存在");
    }

    private static JsonObject search(String keyword, String userId) {
        JsonArray list = new JsonArray();
        String k = keyword == null ? "" : keyword.toLowerCase();
        for (JsonElement f : catalogue.getAsJsonArray("films")) {
            JsonObject film = f.getAsJsonObject();
            if (!k.isEmpty() && (film.get("title").getAsString().toLowerCase().contains(k)
                    || actorNames(film).toLowerCase().contains(k) || film.get("director").getAsString().toLowerCase().contains(k))) {
                list.add(item(film, userId));
            }
        }
        return ok(obj("list", list, "totalPage", 1));
    }

    // ---- smart screen: the catalogue as the box's pages show it ----

    /** The films of one category (all for null), best score first, as the smart-screen rows show them. */
    private static JsonArray smartList(String cid) {
        List<JsonObject> films = new ArrayList<>();
        for (JsonElement f : catalogue.getAsJsonArray("films")) {
            if (cid == null || cid.equals(f.getAsJsonObject().get("cid").getAsString())) {
                films.add(f.getAsJsonObject());
            }
        }
        films.sort((a, b) -> Float.compare(b.get("score").getAsFloat(), a.get("score").getAsFloat()));
        JsonArray items = new JsonArray();
        for (JsonObject film : films) {
            JsonObject item = obj("id", film.get("id"), "title", film.get("title"), "subTitle", film.get("subTitle"), "pic", film.get("img"));
            item.add("img", film.get("img"));
            item.add("bg", film.get("img"));
            item.add("score", film.get("score"));
            // A film poster in both forms the rows read (album rows: ptype, film rows: pType).
            item.addProperty("ptype", 1);
            item.addProperty("pType", 1);
            item.add("extra", obj("score", film.get("score").getAsFloat()));
            item.add("jumpConfig", obj("type", 0, "link", "db://mediadetail?id=" + film.get("id").getAsString()));
            items.add(item);
        }
        return items;
    }

    /** These films (in this order) as a smart-screen row. */
    private static JsonArray smartRow(List<String> filmIds) {
        JsonArray row = new JsonArray();
        for (String id : filmIds == null ? new ArrayList<String>() : filmIds) {
            for (JsonElement item : smartList(null)) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                    row.add(item);
                }
            }
        }
        return row;
    }

    /** The ranking: one tab a category, its films by score with their rating graph. */
    private static JsonObject rankTabs() {
        JsonArray nav = new JsonArray();
        for (JsonElement c : catalogue.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            JsonArray list = smartList(category.get("id").getAsString());
            for (JsonElement e : list) {
                JsonObject movie = e.getAsJsonObject();
                JsonObject film = film(movie.get("id").getAsString());
                movie.add("bg", array(film.get("img")));
                movie.add("infoCat", obj("des", film.get("cat").getAsString() + " · " + film.get("tag").getAsString(), "color", "#FFFFFF"));
                movie.add("infoPerson", obj("des", film.get("director").getAsString() + " / " + actorNames(film), "color", "#B3FFFFFF"));
                JsonArray stars = new JsonArray();
                for (int i = 0; i < 5; i++) {
                    float part = Math.max(0, Math.min(1, film.get("score").getAsFloat() / 2 - i));
                    stars.add(obj("percentage", String.valueOf(Math.round(part * 100))));
                }
                movie.add("scoreGraphs", stars);
            }
            nav.add(obj("id", category.get("id").getAsInt(), "name", category.get("title"), "list", list));
        }
        return obj("nav", nav);
    }

    /** An actor's page: the actor, then a title row and the actor's films. */
    private static JsonObject star(String actorId) {
        for (JsonElement a : catalogue.getAsJsonArray("actors")) {
            JsonObject actor = a.getAsJsonObject();
            if (actor.get("id").getAsString().equals(actorId)) {
                JsonArray films = new JsonArray();
                for (JsonElement item : smartList(null)) {
                    if (film(item.getAsJsonObject().get("id").getAsString()).getAsJsonArray("actors").contains(actor.get("id"))) {
                        films.add(item);
                    }
                }
                JsonArray rows = array(obj("type", 102, "items", array(actor)), obj("type", 100, "items", array(obj("title", "影片"))), obj("type", 1, "items", films));
                return ok(obj("isCollect", 0, "pic", actor.get("pic"), "list", rows));
            }
        }
        return fail(1, "演员不存在");
    }

    /** Search on the box: the matches of {@link #search} as one row, with the category tab above. */
    private static JsonObject smartSearch(String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement e : search(keyword, null).getAsJsonObject("data").getAsJsonArray("list")) {
            for (JsonElement item : smartList(null)) {
                if (item.getAsJsonObject().get("id").equals(e.getAsJsonObject().get("id"))) {
                    found.add(item);
                }
            }
        }
        JsonObject all = obj("id", 0, "name", "全部", "num", found.size(), "selected", 1);
        JsonObject row = found.size() == 0 ? obj("type", 82, "items", new JsonArray()) : obj("type", 1, "items", found);
        return ok(obj("totalPage", 1, "filter", array(all), "list", array(row)));
    }

    /**
     * The box's VIP page: a header row (tabs = categories, the user's membership: none, as no
     * payment happens here), then the films of the chosen tab (vodid; the first tab when absent).
     */
    private static JsonObject vipPage(String vodid, JsonObject user) {
        JsonArray tabs = new JsonArray();
        String chosen = vodid == null || "0".equals(vodid) ? null : vodid;
        for (JsonElement c : catalogue.getAsJsonArray("categories")) {
            String id = c.getAsJsonObject().get("id").getAsString();
            chosen = chosen == null ? id : chosen;
            tabs.add(obj("id", Integer.parseInt(id), "title", c.getAsJsonObject().get("title"), "selected", id.equals(chosen) ? 1 : 0));
        }
        JsonObject none = obj("des", "已看影片", "num", "0", "unit", "");
        JsonObject vipInfo = obj("nickname", user == null ? "游客" : user.get("nickname").getAsString(), "headimgUrl", "", "activeVip", "", "summary", "非会员");
        vipInfo.addProperty("is_vip", 0);
        vipInfo.add("scanNum", none);
        vipInfo.add("jumpAd", none);
        JsonObject header = obj("tabs", tabs, "vipInfo", vipInfo, "bottomList", new JsonArray());
        JsonArray rows = array(obj("itemType", 0, "type", 0, "items", array(header)), obj("itemType", 1, "type", 1, "items", smartList(chosen)));
        return ok(obj("totalPage", 1, "list", rows));
    }

    /** A course: its chapters, the first ones free, the rest for members (sell: the VIP page). */
    private static JsonObject course(String eid) {
        for (JsonElement c : catalogue.getAsJsonArray("courses")) {
            JsonObject course = c.getAsJsonObject();
            if (course.get("id").getAsString().equals(eid)) {
                JsonArray list = new JsonArray();
                for (JsonElement ch : course.getAsJsonArray("chapters")) {
                    JsonObject chapter = ch.getAsJsonObject().deepCopy();
                    chapter.addProperty("isPlaying", 0);
                    chapter.add("jumpConfig", obj("type", 0, "link", "db://educationvideoplay?id=" + eid + "&chapter=" + chapter.get("id").getAsString()));
                    list.add(chapter);
                }
                JsonObject sell = obj("pic", course.get("pic"), "jumpConfig", obj("type", 0, "link", course.get("vipLink").getAsString()));
                return ok(obj("detail", obj("title", course.get("title"), "sell", sell), "list", list));
            }
        }
        return fail(1, "课程不存在");
    }

    /**
     * Sport: the menu (each league's games, then its table), a league's games (row type 206) and
     * its table (row type 205).
     */
    private static JsonObject sport(String path, String leagueId) {
        JsonObject sport = catalogue.getAsJsonObject("sport");
        if (path.endsWith("footballSubscribe")) {
            JsonArray menu = new JsonArray();
            for (JsonElement l : sport.getAsJsonArray("leagues")) {
                JsonObject league = l.getAsJsonObject();
                menu.add(obj("id", league.get("id"), "name", league.get("name"), "type", 2));
                menu.add(obj("id", league.get("id"), "name", league.get("name").getAsString() + " 积分榜", "type", 1));
            }
            return ok(obj("sidebar", menu));
        }
        JsonArray items = new JsonArray();
        boolean games = path.endsWith("getList");
        for (JsonElement e : sport.getAsJsonArray(games ? "games" : "teams")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("league").getAsString().equals(leagueId)) {
                items.add(games ? obj("type", 206, "time", row.get("time"), "round", row.get("round"), "narrator", row.get("narrator"),
                        "leftName", row.get("left"), "rightName", row.get("right")) : row.deepCopy());
            }
        }
        return ok(obj("list", array(obj("type", games ? 206 : 205, "title", "赛程积分榜", "items", items))));
    }

    /** A film's detail page on the box: the top card, its cast, then films of the same category. */
    private static JsonObject smartDetail(String filmId) {
        JsonObject film = film(filmId);
        if (film == null) {
            return fail(1, "影片不存在");
        }
        JsonObject top = obj("id", film.get("id").getAsInt(), "title", film.get("title"), "desc", film.get("desc"), "score", film.get("score").getAsFloat());
        top.addProperty("infoCat", film.get("cat").getAsString() + " · " + film.get("tag").getAsString());
        JsonArray cast = new JsonArray();
        for (JsonElement id : film.getAsJsonArray("actors")) {
            for (JsonElement a : catalogue.getAsJsonArray("actors")) {
                if (a.getAsJsonObject().get("id").equals(id)) {
                    cast.add(obj("name", a.getAsJsonObject().get("name"), "pic", a.getAsJsonObject().get("pic"), "jumpConfig", obj("type", 0, "link", "db://startopic?id=" + id.getAsString())));
                }
            }
        }
        JsonArray lines = array(obj("type", 101, "items", array(top)));
        if (film.get("episodes").getAsInt() > 1) {
            // A series has its episode row (type 102) right under the card.
            JsonArray episodes = new JsonArray();
            for (int i = 1; i <= film.get("episodes").getAsInt(); i++) {
                episodes.add(obj("type", 102, "title", String.valueOf(i), "epNum", i));
            }
            lines.add(obj("type", 102, "items", episodes));
        }
        lines.add(obj("type", 3, "items", cast));
        lines.add(obj("type", 100, "items", array(obj("title", "相关推荐"))));
        lines.add(obj("type", 1, "items", smartList(film.get("cid").getAsString())));
        return ok(obj("list", lines));
    }

    // ---- JSON helpers ----

    private static JsonArray array(JsonElement... elements) {
        JsonArray array = new JsonArray();
        for (JsonElement e : elements) {
            array.add(e);
        }
        return array;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = obj("code", 0, "message", "ok");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject fail(int code, String msg) {
        return obj("code", code, "message", msg);
    }

    private static JsonObject status(int code, String message, JsonElement data) {
        JsonObject reply = obj("status", obj("code", code, "message", message), "meta", obj("status_code", code, "message", message));
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }
}
