package com.dalsaria.remotecontroller.ui.main.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.main.discovery.ContentJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.backend.BackendServer;

/**
 * The older "more" list of one section, against the back-end stand-in. Only the title row of the
 * left-out hot tab opens it, so the test opens it by name with a section's vodId.
 */
@RunWith(RobolectricTestRunner.class)
public class HotMoreJobTest {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void sectionFilmsAreListedUnderItsTitle() throws Exception {
        RunApp.Program p = RunApp.Program.start(new Intent(RuntimeEnvironment.getApplication(), HotMoreActivity.class).putExtra("vodId", 1));
        ContentJobsTest.awaitView(p, "Paper Moon Street");
        p.find("Harbour Lights");
        assertEquals("电影", ((TextView) p.find("activity_hot_title")).getText().toString());
        assertFalse(p.screen().contains("North Line"));
    }
}
