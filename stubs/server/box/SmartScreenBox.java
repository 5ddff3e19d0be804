package server.box;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * STAND-IN for the TV box's launcher side of the smart screen (part of the box stand-in, see
 * {@link BoxServer}): the pages the phone mirrors and the player the phone drives. It answers the
 * phone's Universal/3000 commands (EtnaData {from, commanderType, commanderCode, params}):
 * <ul>
 * <li>code 69 "status": Remote code 1, which page is in front (the launcher after Operation/7);</li>
 * <li>code 69 "homeData": Remote code 2, the launcher's menus, each with its feeds and their links;</li>
 * <li>code 69 "detailPlayStatus" / "detailPlayRate" / "detailClarity": Remote codes 32 / 31 / 30,
 * the player's state; codes 27 (pause), 28 (play), 68 (rate), 58 (clarity), 1 (episode) change it.</li>
 * </ul>
 * Scroll and selection reports (codes 70-72 ...) and Operation keys are only logged by BoxServer.
 */
final class SmartScreenBox {

    private static final String[] CLARITY_CODES = {"1", "2", "4", "5"};
    private static int playerStatus = 1;
    private static int playRate = 1;
    private static int clarity = 2;
    private static int episode = 1;
    private static String front = "MainActivity";

    private SmartScreenBox() {
    }

    /** The Remote reply to one command of the phone, or null when the command needs none. */
    static JSONObject reply(String name, String value, String params) throws Exception {
        if ("Operation".equals(name) && "7".equals(value)) {
            front = "MainActivity";
            return null;
        }
        if (!"Universal".equals(name) || !"3000".equals(value) || !params.startsWith("{")) {
            return null;
        }
        JSONObject etna = new JSONObject(params);
        String arg = etna.optString("params");
        switch (etna.optInt("commanderCode")) {
            case 69:
                return query(arg);
            case 27:
                playerStatus = 2;
                return remote(32, new JSONObject().put("playerStatus", playerStatus));
            case 28:
                playerStatus = 1;
                return remote(32, new JSONObject().put("playerStatus", playerStatus));
            case 68:
                playRate = new JSONObject(arg).optInt("playRate", playRate);
                return null;
            case 58:
                clarity = Math.max(1, indexOfLabel(new JSONObject(arg).optString("clarity")));
                return null;
            case 1:
                episode = new JSONObject(arg).optInt("num", episode);
                return null;
            default:
                return null;
        }
    }

    private static JSONObject query(String what) throws Exception {
        switch (what) {
            case "status":
                return remote(1, new JSONObject().put("id", 1).put("isFront", true).put("classSimpleName", front));
            case "homeData":
                return remote(2, new JSONObject().put("list", menus()));
            case "detailPlayStatus":
                return remote(32, new JSONObject().put("playerStatus", playerStatus));
            case "detailPlayRate":
                return remote(31, new JSONObject().put("id", 1001).put("epNum", String.valueOf(episode))
                        .put("curPlayRate", String.valueOf(playRate)));
            case "detailClarity":
                return remote(30, new JSONObject().put("definitions", String.join(",", CLARITY_CODES))
                        .put("currentDefinition", clarity));
            default:
                return null;
        }
    }

    /** The clarity code of a label the phone sends back ("高清" ...), by its place in the list. */
    private static int indexOfLabel(String label) {
        String[] labels = {"流畅", "高清", "超清", "1080P"};
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equals(label)) {
                return Integer.parseInt(CLARITY_CODES[i]);
            }
        }
        return -1;
    }

    /** The launcher's rows: a menu (title, link) and its feeds, each feed opening a page by link. */
    private static JSONArray menus() throws Exception {
        JSONArray list = new JSONArray();
        list.put(menu(1, "影片", "db://medialist?cid=1&vodid=1",
                feed("Harbour Lights", "db://mediadetail?id=1001"), feed("Paper Moon Street", "db://mediadetail?id=1002")));
        list.put(menu(2, "排行榜", "db://videorank?id=1&rid=1&fid=1",
                feed("热门影片", "db://videorank?id=1&rid=1&fid=1")));
        list.put(menu(3, "VIP", "db://vipusercenter?cid=1&vodid=1",
                feed("会员影片", "db://vipusercenter?cid=1&vodid=1")));
        return list;
    }

    private static JSONObject menu(int id, String title, String link, JSONObject... feeds) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject feed : feeds) {
            list.put(feed);
        }
        JSONObject menu = new JSONObject().put("title", title).put("icon", "").put("jump", jump(link));
        return new JSONObject().put("id", id).put("type", 1).put("menu", menu).put("list", list);
    }

    private static JSONObject feed(String title, String link) throws Exception {
        return new JSONObject().put("cName", "HomeFeed").put("cType", 0).put("title", title).put("imgUrl", "")
                .put("jump", jump(link));
    }

    private static JSONObject jump(String link) throws Exception {
        return new JSONObject().put("type", 0).put("link", link);
    }

    private static JSONObject remote(int code, JSONObject message) throws Exception {
        JSONObject params = new JSONObject().put("code", code).put("message", message);
        return new JSONObject().put("command", new JSONObject().put("command", "Remote").put("params", params.toString()));
    }
}
