package com.dalsaria.remotecontroller.ui.cache;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailJobsTest;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;
import com.dalsaria.remotecontroller.ui.main.discovery.ContentJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.backend.BackendServer;
import server.box.BoxServer;

/** From the start command: the 4K page's local-source entry opens the box's 4K cache list, which asks the box for it. */
@RunWith(RobolectricTestRunner.class)
public class Cache4KListJobTest {

    private BoxServer box;

    @Before
    public void startServers() throws Exception {
        BackendServer.start();
        box = BoxServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServers() {
        WanConnectionManager.getInstance().disconnect();
        BoxServer.stop();
        BackendServer.stop();
    }

    @Test
    public void localSourceEntryAsksTheBoxForItsCachedFilms() throws Exception {
        RunApp.Program p = ContentJobsTest.startConnected(box);
        p.tap(p.current().getString(R.string.tab_discovery));
        ContentJobsTest.awaitView(p, "v_bg");
        p.tap("v_bg");
        LoginJobTest.await(p, () -> p.current() instanceof Cache4KListActivity);
        MovieDetailJobsTest.awaitBoxLog(p, box, "SEND Universal/3001 {\"from\":900,\"commanderType\":6,\"commanderCode\":98");
    }
}
