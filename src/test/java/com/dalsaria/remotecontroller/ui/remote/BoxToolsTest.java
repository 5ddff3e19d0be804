package com.dalsaria.remotecontroller.ui.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.atmosphere.AtmosphereActivity;
import com.dalsaria.remotecontroller.ui.control.ControllerActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.main.app.AppAllActivity;
import com.dalsaria.remotecontroller.ui.main.home.PhoneWithBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The box's tools, each opened from the main screen (their tiles' type codes
 * are blank in this tree, README) with a logged-in user and the saved box connected.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxToolsTest {

    @After
    public void stopBox() {
        PhoneWithBox.stop();
    }

    /** The app list shows what the box reports (App/1002); tapping an app opens it on the box (App/1000). */
    @Test
    public void appListShowsTheBoxAppsAndOpensOne() throws Exception {
        RunApp.Program p = PhoneWithBox.startConnected(true);
        AppAllActivity.start(p.current());
        p.settle();
        PhoneWithBox.awaitBox(p, "SEND App/1002");
        PhoneWithBox.awaitView(p, "音乐盒");
        p.tap("音乐盒");
        PhoneWithBox.awaitBox(p, "SEND App/1000");
        assertTrue(p.current() instanceof ControllerActivity);
    }

    /** The remote screenshot asks the box (Tool/111) and shows the image it serves. */
    @Test
    public void screenshotIsFetchedAndShown() throws Exception {
        RunApp.Program p = PhoneWithBox.startConnected(true);
        RemoteHomeWithControllerActivity.start(p.current());
        p.settle();
        PhoneWithBox.awaitBox(p, "SEND Tool/111");
        PhoneWithBox.awaitBox(p, "screenshot fetched");
        ImageView shot = (ImageView) p.find("activity_remote_home_img");
        PhoneWithBox.await(p, () -> shot.getDrawable() != null);
        assertNotNull(shot.getDrawable());
        assertEquals(160, shot.getDrawable().getIntrinsicWidth());
    }

    /** The lamp screen reads the lamp's state (Universal/3002) and switching it on reaches the box. */
    @Test
    public void lampIsSwitchedOn() throws Exception {
        RunApp.Program p = PhoneWithBox.startConnected(true);
        AtmosphereActivity.start(p.current());
        p.settle();
        PhoneWithBox.awaitBox(p, "SEND Universal/3002");
        PhoneWithBox.awaitText(p, "tv_is_open", p.current().getString(R.string.atmosphere_closed));
        p.tap("iv_is_open");
        PhoneWithBox.awaitBox(p, "lamp on brightness 5");
        PhoneWithBox.awaitText(p, "tv_is_open", p.current().getString(R.string.atmosphere_opened));
    }

    /** With no box connected: the lamp's switch asks to connect, and the dialog's button opens the device list. */
    @Test
    public void lampWithoutABoxOffersTheDeviceList() throws Exception {
        RunApp.Program p = PhoneWithBox.start(false, false);
        AtmosphereActivity.start(p.current());
        p.settle();
        p.tap("iv_is_open");
        p.tap("dialog_double_click_tv_right");
        PhoneWithBox.await(p, () -> p.current() instanceof DBDeviceListActivity);
    }
}
