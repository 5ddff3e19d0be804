package com.dalsaria.edeviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device id: an MD5 of the device's fields, stored and given back unchanged. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdUtilTest {

    @Test
    public void deviceIdIsHashedStoredAndStable() {
        Context context = RuntimeEnvironment.getApplication();
        String id = DeviceIdUtil.getDeviceId(context);
        assertTrue(id, id.matches("[0-9a-f]{32}"));
        assertEquals(id, DeviceIdStore.getInstance(context).get("KEY_DEVICE_ID"));
        assertEquals(id, DeviceIdUtil.getDeviceId(context));
    }
}
