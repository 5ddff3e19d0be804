package com.dalsaria.remotecontroller.ui.video;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.login.LoginActivity;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.backend.BackendServer;

/**
 * The call tests' users: the one who runs the program (started as a user would, logged in through
 * the login check of the meeting tile) and others who only use the back-end stand-in over HTTP.
 */
final class CallUsers {
    static final String ME = "13800000001";
    private static final List<RunApp.Program> started = new ArrayList<>();

    private CallUsers() {
    }

    /**
     * Starts the program past the guide (the servers run already), taps the meeting tile (whose login check
     * opens the login screen), logs in with the code the stand-in sent, and returns on the main
     * screen with the camera, microphone and contacts allowed.
     */
    static RunApp.Program startLoggedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS);
        SpUtils.putDefaultBoolean("launch_first", false);
        SpUtils.putDefaultBoolean("key_agree_protocol", true);
        SpUtils.putDefaultString("key_user_protocol", "{\"verCode\":99999}");
        SpUtils.putDefaultInt("key_app_version", 320);
        RunApp.Program p = start();
        // The home tiles come from the back-end a moment after the main screen shows.
        p.until("the main screen", () -> p.current() instanceof MainActivity);
        p.awaitView("视频会议");
        p.tap("视频会议");
        p.until("the login screen", () -> p.current() instanceof LoginActivity);
        p.type("dialog_login_account", ME);
        p.tap("user_agreement_img");
        p.tap("dialog_login_code_gain");
        p.until("the SMS code", () -> BackendServer.smsInbox(ME) != null);
        p.type("dialog_login_code", BackendServer.smsInbox(ME));
        p.tap("login_button");
        p.until("the main screen", () -> p.current() instanceof MainActivity);
        p.until("the call user the login stores", () -> !SpUtils.getDefaultString("key_call_user", "").isEmpty());
        return p;
    }

    /** Starts the program from its launcher. */
    static RunApp.Program start() {
        RunApp.Program p = RunApp.Program.start();
        started.add(p);
        return p;
    }

    /** Closes the screens of the programs a test started, so none of them hears the next test's events. */
    static void endAll() {
        for (RunApp.Program p : started) {
            p.end();
        }
        started.clear();
    }

    /** Another user: logs in at the back-end and returns the token. */
    static String register(String mobile) throws Exception {
        post("/ykqapi/user/sendloginsms", null, "mobile", mobile);
        JsonObject login = post("/ykqapi/user/mobilelogin", null, "mobile", mobile, "code", BackendServer.smsInbox(mobile));
        return login.getAsJsonObject("data").getAsJsonObject("dbInfo").get("token").getAsString();
    }

    /** The dbId the back-end gave a user. */
    static String dbId(String token) throws Exception {
        return post("/v100/user/dbid", token).getAsJsonObject("data").get("dbid").getAsString();
    }

    /** A request of another user to the back-end stand-in; returns its answer. */
    static JsonObject post(String path, String token, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("remotecontroller.host") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** The texts shown in the rows of a list, one line each. */
    static String rows(View view) {
        StringBuilder sb = new StringBuilder();
        ViewGroup list = (ViewGroup) view;
        for (int i = 0; i < list.getChildCount(); i++) {
            text(list.getChildAt(i), sb);
            sb.append('\n');
        }
        return sb.toString();
    }

    private static void text(View v, StringBuilder sb) {
        if (v instanceof android.widget.TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((android.widget.TextView) v).getText()).append(' ');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                text(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Waits for a view showing exactly this text. */
    static void awaitText(RunApp.Program p, String text) throws Exception {
        p.until("a view showing " + text, () -> p.screen().contains("text=\"" + text + "\""));
    }

    /** Clicks the view with this id on the current screen. */
    static void click(RunApp.Program p, String idName) {
        p.pace();
        p.current().findViewById(p.current().getResources().getIdentifier(idName, "id", p.current().getPackageName())).performClick();
        p.settle();
    }
}
