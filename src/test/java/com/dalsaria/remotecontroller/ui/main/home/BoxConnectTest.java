package com.dalsaria.remotecontroller.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.util.SpUtils;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;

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

    /** Of two boxes in the device list, the one that leaves the network goes from the list and the other stays. */
    @Test
    public void deviceListDropsOnlyTheBoxThatLeaves() throws Exception {
        NsdManager nsd = (NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE);
        NsdManager.RegistrationListener registration = new NsdManager.RegistrationListener() {
            @Override public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) { }
            @Override public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) { }
            @Override public void onServiceRegistered(NsdServiceInfo serviceInfo) { }
            @Override public void onServiceUnregistered(NsdServiceInfo serviceInfo) { }
        };
        // a second, older box on the network: named by its address, with no TXT record
        nsd.registerService(boxService(), NsdManager.PROTOCOL_DNS_SD, registration);
        try {
            RunApp.Program p = PhoneWithBox.start(false, false);
            p.tap("deviceManager");
            String ip = p.current().getString(R.string.db_device_ip_address);
            PhoneWithBox.awaitView(p, ip + PhoneWithBox.box.getHost());
            PhoneWithBox.awaitView(p, ip + "192.0.2.7");
            List<NsdManager.DiscoveryListener> discoveries = ((ShadowNsdManager) Shadow.extract(nsd)).getDiscoveryListeners("_db_controller._tcp");
            discoveries.get(discoveries.size() - 1).onServiceLost(boxService());
            PhoneWithBox.await(p, () -> !shown(p, ip + "192.0.2.7"));
            assertTrue(shown(p, ip + PhoneWithBox.box.getHost()));
        } finally {
            nsd.unregisterService(registration);
        }
    }

    private static NsdServiceInfo boxService() {
        NsdServiceInfo service = new NsdServiceInfo();
        service.setServiceName("192.0.2.7");
        service.setServiceType("_db_controller._tcp");
        service.setPort(8000);
        return service;
    }

    private static boolean shown(RunApp.Program p, String key) {
        try {
            return p.find(key) != null;
        } catch (IllegalArgumentException none) {
            return false;
        }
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
