package server.dca;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Plain stand-in for the DCA smart-home cloud, its skill store and the DUI account service, which
 * command the user's appliances through the brands' own clouds and are not rebuilt. It answers the
 * calls of the SDK stand-in's clients (SmartHomeManager, AccountManager) and of the app's brand
 * detail interactor from what the app sends, kept in memory: linked accounts, the brands each has
 * bound, its appliances' names and positions. The store lists a few smart-home brands (SKILLS);
 * binding one gives the account the appliances that brand's account holds here, unbinding takes
 * them away. It refuses an unlinked or stale token, a link without the product's secret, a brand
 * sign-in that came back without an authorization code, and an appliance the account does not have.
 * The brands' sign-in pages are not rebuilt either: the app's web view would show them and follow
 * their redirect to the account-link address (callbackAddr). It is served on the back-end
 * stand-in's HTTP server (BackendServer.start), where the host setting points the SDK too.
 */
public final class DcaCloud {

    /** The product this app's boxes are registered under (what the back-end hands the app). */
    public static final String PRODUCT_ID = "100001";
    private static final String API_KEY = "dca-api-key";
    private static final String API_SECRET = "dca-api-secret";
    private static final String MANUFACTURE_SECRET = "dca-manufacture-secret";
    private static final String CALLBACK = "https://dca.service.example/account-link/v1/";

    /** The store's smart-home brands: id, name, developer, utterances, and the appliances behind a demo account (id, type, name, model). */
    private static final Object[][] SKILLS = {
            {1001L, "清风家电", "清风智能", new String[]{"打开客厅的空调", "把风扇调到二档"},
                    new String[][]{{"qf-ac-1", "AIR_CONDITION", "客厅空调", "QF-AC100"}, {"qf-fan-1", "FAN", "落地扇", "QF-F20"}}},
            {1002L, "明光照明", "明光科技", new String[]{"打开卧室的灯"},
                    new String[][]{{"mg-light-1", "LIGHT", "卧室吸顶灯", "MG-L8"}}},
            {1003L, "暖居卫浴", "暖居电器", new String[]{"把热水器调到五十度"},
                    new String[][]{{"nj-wh-1", "WATER_HEATER", "电热水器", "NJ-W60"}}},
    };

    private static final Gson GSON = new Gson();
    private static final Map<String, Account> accountsByUid = new HashMap<>();
    private static long nextUserId = 100001;

    private static final class Account {
        final long userId = nextUserId++;
        String token;
        String rememberToken;
        final Set<Long> skills = new LinkedHashSet<>();
        final Map<String, String> aliases = new HashMap<>();
        final Map<String, String> positions = new LinkedHashMap<>();
    }

    private DcaCloud() {
    }

    /** Serves the cloud's paths on this server, with empty state. */
    public static synchronized void serveOn(HttpServer server) {
        reset();
        for (String path : new String[]{"/dcas/", "/store/", "/account-link/", "/account/"}) {
            server.createContext(path, DcaCloud::handle);
        }
    }

    public static synchronized void reset() {
        accountsByUid.clear();
    }

    /** The DCA parameters of the product, as the manufacturer's back-end hands them to the app. */
    public static JsonObject product() {
        JsonObject p = new JsonObject();
        p.addProperty("product_id", PRODUCT_ID);
        p.addProperty("api_key", API_KEY);
        p.addProperty("access_secret", API_SECRET);
        p.addProperty("manufacture_secret", MANUFACTURE_SECRET);
        return p;
    }

    /** The brands whose accounts this app user has bound (for tests and the start command's output). */
    public static synchronized List<Long> boundSkills(String uid) {
        Account account = accountsByUid.get(uid);
        return account == null ? new ArrayList<>() : new ArrayList<>(account.skills);
    }

    private static void handle(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            Map<String, String> q = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            String body = body(ex);
            synchronized (DcaCloud.class) {
                reply = answer(ex.getRequestURI().getPath(), q, body, ex);
            }
        } catch (RuntimeException e) {
            reply = err(500, String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject answer(String path, Map<String, String> q, String body, HttpExchange ex) {
        switch (path) {
            case "/account/v1/link": {
                JsonObject in = JsonParser.parseString(body).getAsJsonObject();
                String uid = string(in, "uid");
                if (uid.isEmpty() || string(in, "token").isEmpty() || !MANUFACTURE_SECRET.equals(string(in, "secret"))) {
                    return err(100101, "账号关联被拒绝");
                }
                Account account = accountsByUid.computeIfAbsent(uid, k -> new Account());
                account.token = UUID.randomUUID().toString();
                account.rememberToken = UUID.randomUUID().toString();
                JsonObject result = new JsonObject();
                result.add("TOKEN", value(account.token));
                result.addProperty("userId", account.userId);
                result.add("Rmem-auth", value(account.rememberToken));
                return ok(result);
            }
            case "/account/v1/refresh": {
                String remember = string(JsonParser.parseString(body).getAsJsonObject(), "rememToken");
                for (Account account : accountsByUid.values()) {
                    if (remember.equals(account.rememberToken)) {
                        account.token = UUID.randomUUID().toString();
                        JsonObject data = new JsonObject();
                        data.add("TOKEN", value(account.token));
                        JsonObject reply = store(data);
                        reply.addProperty("message", "ok");
                        return reply;
                    }
                }
                JsonObject reply = store(null);
                reply.addProperty("code", "100102");
                reply.addProperty("message", "登录凭证无效");
                return reply;
            }
            case "/store/skill/smart": {
                JsonArray skills = new JsonArray();
                for (Object[] skill : SKILLS) {
                    JsonObject brand = new JsonObject();
                    brand.addProperty("skillId", (Long) skill[0]);
                    brand.addProperty("skillName", (String) skill[1]);
                    brand.addProperty("skillVersion", 1);
                    brand.addProperty("clientId", "dca-" + skill[0]);
                    brand.addProperty("authAddr", "https://account.brand" + skill[0] + ".example/oauth/authorize");
                    brand.addProperty("callbackAddr", CALLBACK + skill[0]);
                    brand.addProperty("scope", "read write");
                    skills.add(brand);
                }
                return store(skills);
            }
            case "/store/detail": {
                Object[] skill = skill(q.get("skillId"));
                if (skill == null) {
                    return storeErr("技能不存在");
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("skillId", String.valueOf(skill[0]));
                detail.addProperty("storeName", (String) skill[1]);
                detail.addProperty("developer", (String) skill[2]);
                detail.addProperty("version", "1.0");
                detail.add("utterances", GSON.toJsonTree(skill[3]));
                return store(detail);
            }
            case "/store/support/device": {
                Object[] skill = skill(q.get("skillId"));
                if (skill == null) {
                    return storeErr("技能不存在");
                }
                JsonArray list = new JsonArray();
                for (String[] appliance : (String[][]) skill[4]) {
                    JsonObject device = new JsonObject();
                    device.addProperty("deviceName", appliance[2]);
                    device.addProperty("deviceModel", appliance[3]);
                    device.addProperty("deviceType", appliance[1]);
                    list.add(device);
                }
                JsonObject data = new JsonObject();
                data.add("list", list);
                return store(data);
            }
            default:
                break;
        }
        // The smart-home calls carry the account's token (Authorization) and its user id.
        Account account = null;
        String token = ex.getRequestHeaders().getFirst("Authorization");
        for (Account a : accountsByUid.values()) {
            if (a.token != null && a.token.equals(token)) {
                account = a;
            }
        }
        String userId = q.containsKey("userId") ? q.get("userId") : ex.getRequestHeaders().getFirst("X-Quavador-Userid");
        if (account == null || !String.valueOf(account.userId).equals(userId)) {
            return err(100401, "令牌无效");
        }
        if (path.startsWith("/account-link/v1/")) {
            // The brand's sign-in page redirected here: with a code the user granted access.
            Object[] skill = skill(path.substring("/account-link/v1/".length()));
            if (skill == null || q.getOrDefault("code", "").isEmpty()) {
                return err(108900, "未获得授权");
            }
            account.skills.add((Long) skill[0]);
            return ok(null);
        }
        switch (path) {
            case "/dcas/v1/accountLinkStatus": {
                JsonObject result = new JsonObject();
                result.addProperty("bindStatus", account.skills.contains(parseLong(q.get("skillId"))));
                return ok(result);
            }
            case "/dcas/v1/account": {
                if (!account.skills.remove(parseLong(q.get("skillId")))) {
                    return err(108911, "未绑定");
                }
                return ok(null);
            }
            case "/dcas/v1/appliances": {
                JsonArray appliances = new JsonArray();
                for (Object[] skill : SKILLS) {
                    if (!account.skills.contains((Long) skill[0])) {
                        continue;
                    }
                    for (String[] a : (String[][]) skill[4]) {
                        JsonObject appliance = new JsonObject();
                        appliance.addProperty("applianceId", a[0]);
                        appliance.addProperty("skillId", String.valueOf(skill[0]));
                        appliance.addProperty("applianceType", a[1]);
                        appliance.addProperty("friendlyName", a[2]);
                        appliance.addProperty("modelName", a[3]);
                        appliance.addProperty("manufacturerName", (String) skill[1]);
                        appliance.addProperty("alias", account.aliases.get(a[0]));
                        appliances.add(appliance);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("appliances", appliances);
                return ok(result);
            }
            case "/dcas/v1/batchAppliancePosition": {
                JsonArray result = new JsonArray();
                for (JsonElement request : JsonParser.parseString(body).getAsJsonArray()) {
                    Object[] skill = skill(string(request.getAsJsonObject(), "skillId"));
                    JsonArray data = new JsonArray();
                    for (String[] a : skill == null || !account.skills.contains((Long) skill[0]) ? new String[0][] : (String[][]) skill[4]) {
                        if (account.positions.containsKey(a[0])) {
                            JsonObject position = new JsonObject();
                            position.addProperty("applianceId", a[0]);
                            position.addProperty("position", account.positions.get(a[0]));
                            data.add(position);
                        }
                    }
                    JsonObject entry = new JsonObject();
                    entry.add("data", data);
                    result.add(entry);
                }
                return ok(result);
            }
            case "/dcas/v1/applianceCustomPosition":
            case "/dcas/v1/applianceAlias": {
                if (!owns(account, q.get("applianceId"))) {
                    return err(108920, "设备不存在");
                }
                JsonObject in = JsonParser.parseString(body).getAsJsonObject();
                if (path.endsWith("Alias")) {
                    account.aliases.put(q.get("applianceId"), string(in, "alias"));
                } else {
                    account.positions.put(q.get("applianceId"), string(in, "position"));
                }
                return ok(null);
            }
            default:
                return null;
        }
    }

    private static boolean owns(Account account, String applianceId) {
        for (Object[] skill : SKILLS) {
            for (String[] a : (String[][]) skill[4]) {
                if (a[0].equals(applianceId) && account.skills.contains((Long) skill[0])) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Object[] skill(String id) {
        for (Object[] skill : SKILLS) {
            if (String.valueOf(skill[0]).equals(id)) {
                return skill;
            }
        }
        return null;
    }

    private static Long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject value(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        return o;
    }

    /** The smart-home and account replies: errId 0 and the result. */
    private static JsonObject ok(JsonElement result) {
        JsonObject reply = err(0, "ok");
        if (result != null) {
            reply.add("result", result);
        }
        return reply;
    }

    private static JsonObject err(int errId, String errMsg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errId", errId);
        reply.addProperty("errMsg", errMsg);
        return reply;
    }

    /** The store's replies: code "0" and the data. */
    private static JsonObject store(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject storeErr(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "1");
        reply.addProperty("msg", msg);
        return reply;
    }

    private static String body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        return buffer.toString("UTF-8");
    }

    private static void parseForm(String form, Map<String, String> p) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
