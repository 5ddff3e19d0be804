package com.dalsaria.remotecontroller.ui.castscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;

import com.dalsaria.castscreen.RecordScreenService;
import com.dalsaria.remotecontroller.run.RunApp;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.box.BoxServer;
import server.box.CastScreenBox;

/**
 * The cast screen (as ToolBoxActivity's phone-screen tile opens it; no live route
 * reaches that 2.5.1 hub, and the v3.2.0 tile code FunModel.TYPE_REMOTE_CAST is blank): it finds the
 * box's receiver over NSD ("_db_cast_screen._tcp"), and once the user picks it and grants the capture,
 * RecordScreenService casts to it: the receiver gets the sender's opening frame. Frames from the
 * encoder are CastScreenSendTest's; the capture and the encoder themselves are the host's (here the capture
 * fails, and the service then ends the cast).
 */
@RunWith(RobolectricTestRunner.class)
public class CastScreenRouteTest {

    @Test
    public void castScreenFindsTheBoxReceiverAndCastsToIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The phone is on the box's Wi-Fi.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        BoxServer.start(app);
        CastScreenBox box = CastScreenBox.shared();
        // The system binds the cast service for the screen.
        Intent serviceIntent = new Intent(app, RecordScreenService.class);
        RecordScreenService service = Robolectric.buildService(RecordScreenService.class, serviceIntent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
                new ComponentName(app, RecordScreenService.class), service.onBind(serviceIntent));
        try {
            RunApp.Program p = RunApp.Program.start(new Intent(app, CastScreenActivity.class));
            p.awaitView("Stand-in box");
            p.tap("Stand-in box");
            p.tap("connectBt");

            // The system's capture dialog, granted.
            Activity cast = p.current();
            MediaProjectionManager projections = (MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            shadowOf(cast).receiveResult(projections.createScreenCaptureIntent(), Activity.RESULT_OK, grantedCapture());
            assertTrue(service.isRecording());
            assertEquals(box.getPort(), service.getActiveDevice().getPort());

            CastScreenBox.Frame hello = box.takeFrame(RunApp.PATIENCE_MS);
            assertNotNull("the receiver got no connection", hello);
            assertEquals(0, hello.payload.length);
        } finally {
            service.stopRecord();
            BoxServer.stop();
        }
    }

    /** The result of the system's capture dialog: a projection token the system keeps. */
    private static Intent grantedCapture() {
        Binder token = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    if (method.getName().equals("asBinder")) return token;
                    if (method.getReturnType() == boolean.class) return true;
                    if (method.getReturnType() == int.class) return 0;
                    return null;
                });
        token.attachInterface(projection, IMediaProjection.class.getName());
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        return new Intent().putExtras(extras);
    }
}
