package com.dalsaria.remotecontroller.ui.main.changephone;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.backend.BackendServer;

/** Changing the account's phone number against the back-end stand-in. No screen of the program opens this one, so the test does. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneJobTest {

    private static final String OLD = "13900000002";
    private static final String NEW = "13900000003";

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void codeSentToTheNewNumberMovesTheAccountToIt() throws Exception {
        LoginJobTest.logIn(LoginJobTest.startProgram(), OLD);
        RunApp.Program p = RunApp.Program.start(new Intent(RuntimeEnvironment.getApplication(), ChangePhoneWithControllerActivity.class));
        p.type("activity_change_phone_old", OLD);
        p.type("activity_change_phone_new", NEW);
        p.tap("getcode_txt");
        LoginJobTest.await(p, () -> BackendServer.smsInbox(NEW) != null);
        p.type("activity_request_code", BackendServer.smsInbox(NEW));
        p.tap("do_action");
        LoginJobTest.await(p, p::ended);
        assertEquals(NEW, RemoteControllerApplication.getInstance().getCurrentUser().getMobile());
    }
}
