package com.dalsaria.remotecontroller.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.util.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab's box, from the start, against the box stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BoxConnectTest {

    @After
    public void stopBox() {
        PhoneWithBox.stop();
    }

    /** The saved box is shown and the home tab connects to it by itself; the box is asked for its info. */
    @Test
    public void homeTabShowsTheSavedBoxAndConnects() throws Exception {
        RunApp.Program p = PhoneWithBox.start(true, false);
        PhoneWithBox.awaitBox(p, "SEND Tool/112");
        PhoneWithBox.awaitText(p, "connecting_tv", p.current().getString(R.string.db_device_connected));
        assertEquals("Stand-in box StandInBox", ((TextView) p.find("tv_device_name")).getText().toString());
        assertTrue(WanConnectionManager.getInstance().isConnected());
    }

    /** With no box saved, the device list finds the box by NSD; picking it joins the link and saves it. */
    @Test
    public void deviceListFindsTheBoxAndPickingItConnects() throws Exception {
        RunApp.Program p = PhoneWithBox.start(false, false);
        p.tap("deviceManager");
        assertTrue(p.current() instanceof DBDeviceListActivity);
        assertEquals(p.current().getString(R.string.db_device_ip_address) + PhoneWithBox.box.getHost(), ((TextView) PhoneWithBox.awaitView(p, "item_device_ip_tv")).getText().toString());
        p.tap("Stand-in box StandInBox");
        PhoneWithBox.awaitBox(p, "SEND Tool/112");
        PhoneWithBox.await(p, () -> p.current() instanceof MainActivity);
        assertTrue(p.current() instanceof MainActivity);
        assertTrue(SpUtils.getDefaultString("&user_device", "").contains("box-standin-1"));
        PhoneWithBox.awaitText(p, "connecting_tv", p.current().getString(R.string.db_device_connected));
    }

    /** The device list asks for location; when the user refuses, it says the network needs it. */
    @Test
    public void deviceListTellsTheUserWhoRefusesLocation() throws Exception {
        RunApp.Program p = PhoneWithBox.start(false, false);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        p.tap("deviceManager");
        p.answer(false);
        assertEquals(p.current().getString(R.string.db_device_failed_get_network_please_authorize), LoginJobTest.lastToast());
    }
}
