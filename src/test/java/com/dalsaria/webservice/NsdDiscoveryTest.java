package com.dalsaria.webservice;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.HardDeviceModel;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;

import server.box.BoxServer;

/** Finding a box: NSD discovery reports the box stand-in with its host, port and TXT record. */
@RunWith(RobolectricTestRunner.class)
public class NsdDiscoveryTest {

    @After
    public void stopBox() {
        BoxServer.stop();
    }

    private static NsdDiscovery discoveryInto(List<HardDeviceModel> found) {
        NsdDiscovery discovery = new NsdDiscovery(RuntimeEnvironment.getApplication());
        discovery.setCallback(new NsdDiscovery.DiscoveryCallback() {
            @Override public void onDiscoveryStarted() { }
            @Override public void onDeviceFound(HardDeviceModel deviceModel) { found.add(deviceModel); }
            @Override public void onDiscoveryFailed(String errorCode, int i) { }
            @Override public void onDiscoveryStopped() { }
            @Override public void onDeviceLost(HardDeviceModel deviceModel) { }
        });
        return discovery;
    }

    @Test
    public void findsTheBoxWithItsAddressAndRecord() throws Exception {
        BoxServer box = BoxServer.start(RuntimeEnvironment.getApplication());
        List<HardDeviceModel> found = new ArrayList<>();
        NsdDiscovery discovery = discoveryInto(found);
        discovery.startDiscovery();

        assertEquals(1, found.size());
        HardDeviceModel device = found.get(0);
        assertEquals(InetAddress.getByName(box.getHost()), InetAddress.getByName(device.getHostName()));
        assertEquals(box.getPort(), device.getPort());
        assertEquals("Stand-in box", device.getDeviceName());
        assertEquals(21900, device.getRomCode());
        discovery.stopDiscovery();
    }

    @Test
    public void aServiceThatFailsToResolveDoesNotHoldUpTheNextScan() throws Exception {
        BoxServer.start(RuntimeEnvironment.getApplication());
        List<HardDeviceModel> found = new ArrayList<>();
        NsdDiscovery discovery = discoveryInto(found);
        discovery.startDiscovery();
        // a service that vanishes while it is resolved
        ShadowNsdManager nsd = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE));
        NsdServiceInfo gone = new NsdServiceInfo();
        gone.setServiceName("gone");
        gone.setServiceType("_db_controller._tcp");
        nsd.getDiscoveryListeners("_db_controller._tcp").get(0).onServiceFound(gone);
        nsd.getResolveListeners(gone).get(0).onResolveFailed(gone, NsdManager.FAILURE_INTERNAL_ERROR);

        // the user scans again: the box is still reported
        discovery.startDiscovery();

        assertEquals(2, found.size());
        discovery.stopDiscovery();
    }

    @Test
    public void aBoxWhoseRomCodeIsNotANumberIsStillFound() throws Exception {
        List<HardDeviceModel> found = new ArrayList<>();
        NsdDiscovery discovery = discoveryInto(found);
        discovery.startDiscovery();
        // a box on the network whose TXT record gives its rom as text
        ShadowNsdManager nsd = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE));
        NsdServiceInfo box = new NsdServiceInfo();
        box.setServiceName("living room");
        box.setServiceType("_db_controller._tcp");
        box.setHost(InetAddress.getLoopbackAddress());
        box.setAttribute("romCode", "V2.19");
        nsd.getDiscoveryListeners("_db_controller._tcp").get(0).onServiceFound(box);
        nsd.getResolveListeners(box).get(0).onServiceResolved(box);

        // reported last, after any box that the start command asked for
        assertEquals(-1, found.get(found.size() - 1).getRomCode());
        discovery.stopDiscovery();
    }
}
