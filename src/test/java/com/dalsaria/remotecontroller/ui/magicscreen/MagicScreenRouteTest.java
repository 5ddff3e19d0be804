package com.dalsaria.remotecontroller.ui.magicscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;

import com.dalsaria.remotecontroller.magicscreen.MagicScreenService;
import com.dalsaria.remotecontroller.magicscreen.player.VideoPlayerView;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.run.RunApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.box.BoxServer;

/**
 * The magic screen (as ToolBoxActivity's type-13 tile opens it; no live route reaches
 * that 2.5.1 hub) with the box linked: the screen opens its receiver and announces its port over the
 * link (Universal/3000, type 6, code 104), the box streams its screen there and the player gets the
 * session; home and back go to the box. Reassembly of the stream is MagicScreenReceiveTest's; the
 * decoder is the host's.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicScreenRouteTest {

    @After
    public void stopBox() {
        WanConnectionManager.getInstance().disconnect();
        BoxServer.stop();
    }

    @Test
    public void magicScreenAnnouncesItsPortAndTheBoxStreamsToIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BoxServer box = connectedBox(app);
        // The system binds the magic-screen service for the screen.
        Intent serviceIntent = new Intent(app, MagicScreenService.class);
        MagicScreenService service = Robolectric.buildService(MagicScreenService.class, serviceIntent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
                new ComponentName(app, MagicScreenService.class), service.onBind(serviceIntent));

        RunApp.Program p = RunApp.Program.start(new Intent(app, MagicScreenActivity.class));
        String announce = awaitLog(p, box, "\"commanderCode\":104");
        assertTrue(announce, announce.startsWith("SEND Universal/3000"));
        JSONObject etna = new JSONObject(announce.substring(announce.indexOf('{')));
        assertEquals(6, etna.getInt("commanderType"));
        assertEquals(104, etna.getInt("commanderCode"));
        assertTrue(new JSONObject(etna.getString("params")).getInt("port") > 0);

        VideoPlayerView player = (VideoPlayerView) p.find("playerView");
        p.until("the box's stream at the player", () -> player.getPlayInfo() != null);
        assertNotNull("the box's stream did not reach the player", player.getPlayInfo());

        p.tap("homeBt");
        p.tap("backBt");
        awaitLog(p, box, "SEND Operation/7");
        awaitLog(p, box, "SEND Operation/6");
    }

    /**
     * In touch mode (1) a touch goes to the box as a touch command: type 803 and the position in 0..1000;
     * the start command (code 105) carries the remote type set before it as its type.
     */
    @Test
    public void touchAndStartCommandsCarryTheirType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BoxServer box = connectedBox(app);
        MagicScreenGestureHelper helper = new MagicScreenGestureHelper(app);
        helper.setMode(1);
        helper.setViewWidth(1080);
        helper.setViewHeight(1920);
        helper.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 480, 0));
        RunApp.until("the touch at the box", () -> box.getLog().stream().anyMatch(line -> line.contains("\"commanderCode\":104")));
        String touch = box.getLog().stream().filter(line -> line.contains("\"commanderCode\":104")).findFirst().get();
        JSONObject params = new JSONObject(new JSONObject(touch.substring(touch.indexOf('{'))).getString("params"));
        assertEquals(touch, 803, params.getInt("type"));
        assertEquals(500, params.getInt("scaleX"));
        assertEquals(250, params.getInt("scaleY"));

        MagicScreenSender.INSTANCE.setRemoteType(2);
        MagicScreenSender.sendStartCommand();
        RunApp.until("the start command at the box", () -> box.getLog().stream().anyMatch(line -> line.contains("\"commanderCode\":105")));
        String start = box.getLog().stream().filter(line -> line.contains("\"commanderCode\":105")).findFirst().get();
        assertEquals(start, 2, new JSONObject(new JSONObject(start.substring(start.indexOf('{'))).getString("params")).getInt("type"));
    }

    /** A new process whose link to a started box stand-in is up. */
    private static BoxServer connectedBox(Application app) throws Exception {
        RunApp.newProcess();
        BoxServer box = BoxServer.start(app);
        WanConnectionManager.getInstance().connect();
        RunApp.until("the link to the box", () -> box.getLog().stream().anyMatch(line -> line.startsWith("JOIN")));
        return box;
    }

    private static String awaitLog(RunApp.Program p, BoxServer box, String part) throws InterruptedException {
        p.until(() -> "the box got no " + part + ": " + box.getLog(), () -> box.getLog().stream().anyMatch(line -> line.contains(part)));
        return box.getLog().stream().filter(line -> line.contains(part)).findFirst().get();
    }
}
