package com.dalsaria.andes.net.wan.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalsaria.andes.net.wan.bean.WanNetConnectInfo;
import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.andes.util.DesHelper;
import com.dalsaria.remotecontroller.run.RunApp;

import java.nio.ByteBuffer;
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

/** The box link: WanClient joins the box stand-in with the DES envelope and gets its replies. */
@RunWith(RobolectricTestRunner.class)
public class WanClientTest {

    @After
    public void stopBox() {
        BoxServer.stop();
    }

    @Test
    public void joinsAsksDeviceInfoAndLeaves() throws Exception {
        BoxServer box = BoxServer.start(RuntimeEnvironment.getApplication());
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        WanClient client = new WanClient("ws://" + box.getHost() + ":" + box.getPort());
        client.setWanClientListener(new WanClientListener() {
            @Override public void onServerConnected() { events.add("connected"); }
            @Override public void onSideUserJoined() { }
            @Override public void onSideUserLeave() { }
            @Override public void onConnectClosed(int code, String reason) { }
            @Override public void onClientMessageReceive(String message) { events.add(message); }
            @Override public void onMessage(ByteBuffer bytes) { }
        });
        WanNetConnectInfo info = new WanNetConnectInfo();
        info.setFromId("control7");
        info.setToId("device7");
        client.setWideNetConnectInfo(info);
        client.openConnect();
        assertEquals("connected", events.poll(RunApp.PATIENCE_MS, TimeUnit.MILLISECONDS));
        client.sendMessageData(new JSONObject("{\"command\":{\"command\":\"Tool\",\"value\":\"112\",\"from\":900}}"));
        JSONObject reply = new JSONObject(events.poll(RunApp.PATIENCE_MS, TimeUnit.MILLISECONDS));
        assertTrue(box.getLog().contains("JOIN control7"));
        assertEquals("SEND", DesHelper.getInstance().decode(reply.getString("type")));
        assertEquals("control7", DesHelper.getInstance().decode(reply.getString("toId")));
        assertEquals("box-standin-1", reply.getJSONObject("data").getJSONObject("deviceInfo").getString("deviceId"));

        client.disconnect();
        RunApp.until("the box's LEAVE", () -> box.getLog().contains("LEAVE"));
    }
}
