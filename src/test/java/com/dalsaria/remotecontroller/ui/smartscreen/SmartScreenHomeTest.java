package com.dalsaria.remotecontroller.ui.smartscreen;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.rank.SameRankActivity;
import com.dalsaria.remotecontroller.util.SpUtils;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.backend.BackendServer;
import server.box.BoxServer;

/**
 * The smart-screen home from the start with the link to the box up: the box's replies reach the smart
 * screen through the home tab, as in the program; the smart-screen home mirrors the box's menus and
 * the playback remote fills its pickers from the box's player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class SmartScreenHomeTest {
    private BoxServer box;
    private RunApp.Program p;

    @Before
    public void startAndConnect() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        box = BoxServer.start(app);
        SpUtils.putDefaultBoolean("launch_first", false);
        SpUtils.putDefaultBoolean("key_agree_protocol", true);
        SpUtils.putDefaultString("key_user_protocol", "{\"verCode\":99999}");
        SpUtils.putDefaultInt("key_app_version", 320);
        p = RunApp.Program.start();
        p.until("the main screen", () -> p.current() instanceof MainActivity);
        // The link to the box (picking it is the box tests' job); the home tab asks it for its status.
        WanConnectionManager.getInstance().connect();
        p.until("the link to the box", WanConnectionManager.getInstance()::isConnected);
    }

    @After
    public void stopServers() {
        WanConnectionManager.getInstance().disconnect();
        BoxServer.stop();
        BackendServer.stop();
    }

    private View await(String key) throws Exception {
        return p.awaitView(key);
    }

    private void boxGot(String... parts) throws Exception {
        p.until(() -> String.join(" ", parts) + " not in " + box.getLog(),
                () -> box.getLog().stream().anyMatch(line -> Arrays.stream(parts).allMatch(line::contains)));
    }

    private void open(Class<?> screen, Intent extras) {
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(extras.setClass(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        p.settle();
    }

    /** The home asks the box for its pages and shows the box's menus; a menu opens its page. */
    @Test
    public void homeShowsTheBoxMenusAndOpensOne() throws Exception {
        open(SameControllerHomeActivity.class, new Intent());
        boxGot("Universal/3000", "\"params\":\"homeData\"");
        await("影片");
        await("VIP");
        p.tap("排行榜");
        p.until("the ranking", () -> p.current() instanceof SameRankActivity);
    }

    /** The playback remote shows the box player's clarities, sends the chosen one and play/pause. */
    @Test
    public void playbackRemoteListsTheBoxClaritiesAndSendsTheChoice() throws Exception {
        open(SameControllerActivity.class, new Intent().putExtra(SameControllerActivity.EXTRA_DATA, "North Line"));
        boxGot("\"params\":\"detailPlayStatus\"");
        p.tap("fragment_controller_definition");
        await("超清");
        p.tap("超清");
        boxGot("\"commanderCode\":58", "超清");
        p.tap("fragment_controller_play");
        boxGot("\"commanderCode\":27");
    }
}
