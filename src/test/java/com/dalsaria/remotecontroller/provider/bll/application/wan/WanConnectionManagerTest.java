package com.dalsaria.remotecontroller.provider.bll.application.wan;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.application.wan.listener.WanMessageAdapter;
import com.dalsaria.remotecontroller.provider.bll.config.ApplicationConfiguration;
import com.dalsaria.remotecontroller.run.RunApp;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.box.BoxServer;

/** The control link as the program keeps it, over the WAN relay: keys reach the box, its replies mark it connected. */
@RunWith(RobolectricTestRunner.class)
public class WanConnectionManagerTest {

    @After
    public void stopBox() {
        WanConnectionManager.getInstance().disconnect();
        BoxServer.stop();
    }

    @Test
    public void okKeyReachesTheBoxAndItsAppListComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RunApp.newProcess();
        AppContext.getInstance().setConfiguration(new ApplicationConfiguration().setApplication(app)).initialize();
        // No box URL stored: the link goes to the WAN relay, which the box stand-in speaks itself.
        BoxServer box = BoxServer.start(app, "com.box.player", "com.box.music");
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        WanConnectionManager manager = WanConnectionManager.getInstance();
        manager.addListener(new WanMessageAdapter() {
            @Override
            public void onServerConnected() {
                events.add("open");
            }

            @Override
            public void onClientMessageReceive(String msg) {
                events.add(msg);
            }
        });
        manager.connect();
        assertTrue("open".equals(events.poll(RunApp.PATIENCE_MS, TimeUnit.MILLISECONDS)));

        manager.sendMessage(new JSONObject("{\"command\":{\"command\":\"Operation\",\"value\":\"5\",\"from\":900}}"));
        manager.sendMessage(new JSONObject("{\"command\":{\"command\":\"App\",\"value\":\"1002\",\"from\":900}}"));
        String reply = events.poll(RunApp.PATIENCE_MS, TimeUnit.MILLISECONDS);
        while (reply != null && !reply.contains("com.box.music")) {
            reply = events.poll(RunApp.PATIENCE_MS, TimeUnit.MILLISECONDS);
        }
        assertTrue(String.valueOf(reply), reply != null);
        assertTrue(box.getLog().toString(), box.getLog().contains("SEND Operation/5"));
        assertTrue(manager.isUserConnected());
    }
}
