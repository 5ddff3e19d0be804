package com.dalsaria.webservice;

import static org.junit.Assert.assertEquals;

import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.HardDeviceModel;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.box.BoxServer;

/** Finding a box (job 3.2): NSD discovery reports the box stand-in with its host, port and TXT record. */
@RunWith(RobolectricTestRunner.class)
public class NsdDiscoveryTest {

    @After
    public void stopBox() {
        BoxServer.stop();
    }

    @Test
    public void findsTheBoxWithItsAddressAndRecord() throws Exception {
        BoxServer box = BoxServer.start(RuntimeEnvironment.getApplication());
        List<HardDeviceModel> found = new ArrayList<>();
        NsdDiscovery discovery = new NsdDiscovery(RuntimeEnvironment.getApplication());
        discovery.setCallback(new NsdDiscovery.DiscoveryCallback() {
            @Override public void onDiscoveryStarted2() { }
            @Override public void onDeviceFound(HardDeviceModel deviceModel) { found.add(deviceModel); }
            @Override public void onDiscoveryFailed(String errorCode, int i) { }
            @Override public void onDiscoveryStopped2() { }
            @Override public void onDeviceLost(HardDeviceModel deviceModel) { }
        });
        discovery.startDiscovery();

        assertEquals(1, found.size());
        HardDeviceModel device = found.get(0);
        assertEquals(InetAddress.getByName(box.getHost()), InetAddress.getByName(device.getHostName()));
        assertEquals(box.getPort(), device.getPort());
        assertEquals("Stand-in box", device.getDeviceName());
        assertEquals(21900, device.getRomCode());
        discovery.stopDiscovery();
    }
}
