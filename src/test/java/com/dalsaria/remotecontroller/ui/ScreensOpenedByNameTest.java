package com.dalsaria.remotecontroller.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.atmosphere.ScreenSaverSetActivity;
import com.dalsaria.remotecontroller.ui.control.ControllerScrollSetActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.InputIpActivity;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;
import com.dalsaria.remotecontroller.ui.main.home.PhoneWithBox;
import com.dalsaria.remotecontroller.ui.realTimeControl.main.MainActivity;
import com.dalsaria.remotecontroller.ui.scanresult.ScanResultWithControllerActivity;
import com.dalsaria.remotecontroller.util.SpUtil;

import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.box.BoxServer;

/**
 * The older screens that no route of the program opens (README), each opened by its name as the
 * system would, with what it shows from the box stand-in and the app's own assets.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensOpenedByNameTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopBox() {
        PhoneWithBox.stop();
    }

    /** The box's address typed in: the link goes to that box (its port 6689), which sees the phone join. */
    @Test
    public void inputIpLinksToTheTypedBox() throws Exception {
        BoxServer box = BoxServer.start(app);
        assertEquals("another program holds the box's first port", 6689, box.getPort());
        RunApp.Program p = RunApp.Program.start(new Intent(app, InputIpActivity.class));
        p.type("ip", box.getHost());
        p.tap(app.getString(R.string.input_ip_connect));
        LoginJobTest.await(p, () -> box.getLog().stream().anyMatch(line -> line.startsWith("JOIN")));
    }

    /**
     * With the box linked from the main screen, the test screen (opened by its name) sends the
     * position typed in to the box over the link (Universal/3000, code 200).
     */
    @Test
    public void realTimeControlSendsThePositionToTheBox() throws Exception {
        RunApp.Program p = PhoneWithBox.startConnected(false);
        p.current().startActivity(new Intent(app, MainActivity.class));
        p.settle();
        assertTrue(p.current() instanceof MainActivity);
        p.type("editView", "3");
        p.type("editSubView", "1");
        p.type("isMain", "2");
        p.tap(app.getString(R.string.real_time_control_send));
        Predicate<String> sent = l -> l.startsWith("SEND Universal/3000") && l.contains("\"commanderCode\":200");
        LoginJobTest.await(p, () -> PhoneWithBox.box.getLog().stream().anyMatch(sent));
        String line = PhoneWithBox.box.getLog().stream().filter(sent).findFirst().get();
        JSONObject etna = new JSONObject(line.substring(line.indexOf('{')));
        assertEquals(200, etna.getInt("commanderCode"));
        JSONObject position = new JSONObject(etna.getString("params"));
        assertEquals(3, position.getInt("position"));
        assertEquals(1, position.getInt("subPosition"));
        assertEquals(2, position.getInt("type"));
    }

    /** The screen-saver list marks the current choice; picking another returns it and closes. */
    @Test
    public void screenSaverPickReturnsTheNewType() throws Exception {
        RunApp.Program p = RunApp.Program.start(new Intent(app, ScreenSaverSetActivity.class)
                .putExtra(ScreenSaverSetActivity.CURRENT_TYPE, 2));
        Activity screen = p.current();
        RecyclerView rows = (RecyclerView) p.find("rv");
        LoginJobTest.await(p, () -> rows.getChildCount() == 4);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.iv_selected).getVisibility());
        rows.getChildAt(2).performClick();
        p.settle();
        assertTrue(p.ended());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(3, shadowOf(screen).getResultIntent().getIntExtra(ScreenSaverSetActivity.NEW_TYPE, 0));
    }

    /** The scroll-type screen shows both animations from its assets, keeps the choice tapped and closes. */
    @Test
    public void scrollTypeIsSavedAndShown() throws Exception {
        RunApp.Program p = RunApp.Program.start(new Intent(app, ControllerScrollSetActivity.class));
        LottieAnimationView one = (LottieAnimationView) p.find("type_1_gif");
        LottieAnimationView two = (LottieAnimationView) p.find("type_2_gif");
        LoginJobTest.await(p, () -> one.getComposition() != null && two.getComposition() != null);
        ImageView check2 = (ImageView) p.find("type_2_check_img");
        p.tap(app.getString(R.string.controller_scroll_type_2));
        assertEquals(false, SpUtil.getBoolean("key_controller_scroll_type", true));
        assertEquals(app.getDrawable(R.mipmap.icon_checked_48).getConstantState(), check2.getDrawable().getConstantState());
        p.tap("remote_control_close");
        assertTrue(p.ended());
    }

    /** The scan result's back image closes it. */
    @Test
    public void scanResultClosesByItsBackImage() throws Exception {
        RunApp.Program p = RunApp.Program.start(new Intent(app, ScanResultWithControllerActivity.class));
        assertTrue(p.current() instanceof ScanResultWithControllerActivity);
        p.tap("activity_scan_result_back_img");
        assertTrue(p.ended());
    }
}
