package com.dalsaria.remotecontroller.ui.main.messageboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.backend.BackendServer;

/**
 * Job 7.12 against the back-end stand-in: a text note to the TV is sent and stored, and the board
 * lists it. Only the old toolbox, which nothing starts, opens the board, so the test does.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBoardJobTest {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void textNoteIsSentStoredAndListed() throws Exception {
        LoginJobTest.logIn(LoginJobTest.startProgram(), "13900000005");
        RunApp.Program p = RunApp.Program.start(new Intent(RuntimeEnvironment.getApplication(), MessageBoardActivity.class));
        p.tap("open_additem_img");
        p.tap("messageboard_add_message_img");
        assertTrue(p.current() instanceof TextMessageActivity);
        p.type("writemessage_edit", "dinner at seven");
        p.tap("writemessage_send_txt");
        LoginJobTest.await(p, () -> p.current() instanceof MessageBoardActivity);
        assertEquals(p.current().getString(R.string.remote_home_save_success), LoginJobTest.lastToast());
        LoginJobTest.await(p, () -> {
            try {
                return p.find("dinner at seven") != null;
            } catch (IllegalArgumentException notYet) {
                return false;
            }
        });
    }
}
