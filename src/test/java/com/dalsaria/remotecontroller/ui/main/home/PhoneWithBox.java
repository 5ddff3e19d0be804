package com.dalsaria.remotecontroller.ui.main.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.di.bll.BllProviderModule;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.util.SpUtils;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.backend.BackendServer;
import server.box.BoxServer;

/**
 * The box tests' start: the phone on the box's Wi-Fi, past the first-start consent and guide, the
 * box stand-in and the back-end stand-in running, then the program from its launcher to the main
 * screen; optionally with the box it connected to before and a logged-in user (as the login leaves them).
 */
public final class PhoneWithBox {

    private static final String MOBILE = "13800000003";
    public static BoxServer box;
    private static RunApp.Program program;

    public static RunApp.Program start(boolean savedBox, boolean loggedIn) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RunApp.newProcess();
        RunApp.startServers();
        box = BoxServer.start(app);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_WIFI_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SpUtils.putDefaultBoolean("launch_first", false);
        SpUtils.putDefaultBoolean("key_agree_protocol", true);
        SpUtils.putDefaultString("key_user_protocol", "{\"verCode\":99999}");
        SpUtils.putDefaultInt("key_app_version", 320);
        if (savedBox) {
            SpUtils.putDefaultString("&user_device", "{\"deviceInfo\":{\"deviceId\":\"box-standin-1\","
                    + "\"deviceName\":\"Stand-in box\",\"deviceModel\":\"StandInBox\"}}");
        }
        if (loggedIn) {
            // logged in at the back-end stand-in by its SMS code, as the login screen leaves it
            UserLoginApi login = new BllProviderModule().provideUserLoginApi();
            login.sendLoginSms(MOBILE).blockingFirst();
            UserData user = login.login(MOBILE, BackendServer.smsInbox(MOBILE)).blockingFirst();
            SpUtils.putDefaultString("token", user.getDbInfo().getToken());
            SpUtils.putDefaultLong("PREFS_GLOBAL_USER_ID", user.getUser().getUserId());
        }
        RunApp.Program p = RunApp.Program.start();
        program = p;
        await(p, () -> p.current() instanceof MainActivity);
        assertTrue(p.current() instanceof MainActivity);
        return p;
    }

    /** The program started with the saved box, once the home tab shows it connected. */
    public static RunApp.Program startConnected(boolean loggedIn) throws Exception {
        RunApp.Program p = start(true, loggedIn);
        awaitBox(p, "SEND Tool/112");
        awaitText(p, "connecting_tv", p.current().getString(R.string.db_device_connected));
        return p;
    }

    /** Lets time pass until the condition holds. */
    public static void await(RunApp.Program p, BooleanSupplier done) throws InterruptedException {
        p.until("the condition", done);
    }

    /** Lets time pass until the box has logged a line that starts so (a key or command it got). */
    public static void awaitBox(RunApp.Program p, String line) throws InterruptedException {
        p.until(() -> box.getLog() + " lacks " + line, () -> logged(line));
    }

    private static boolean logged(String line) {
        return box.getLog().stream().anyMatch(l -> l.startsWith(line));
    }

    /** Lets time pass until a view with this id, text or description shows. */
    public static View awaitView(RunApp.Program p, String key) throws InterruptedException {
        return p.awaitView(key);
    }

    /** Lets time pass until the view shows this text. */
    public static void awaitText(RunApp.Program p, String key, String text) throws InterruptedException {
        p.until("\"" + text + "\" in " + key, () -> text.equals(((TextView) p.find(key)).getText().toString()));
    }

    /** Ends the program (its screens finish, so nothing of it listens on), the link and the box. */
    public static void stop() {
        for (int i = 0; i < 20 && program != null && !program.ended(); i++) {
            program.current().finish();
            program.settle();
        }
        program = null;
        WanConnectionManager.getInstance().disconnect();
        WanConnectionManager.getInstance().setConnected(false); // the link is down (the manager outlives a test)
        BoxServer.stop();
    }

    private PhoneWithBox() {
    }
}
