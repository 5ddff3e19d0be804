package com.dalsaria.remotecontroller.ui.main.messageboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.backend.BackendServer;

/**
 * The message board against the back-end stand-in: a text note to the TV is sent and stored, and the board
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

    /** A picked file that is neither a photo nor a video is refused; nothing is left to send, so send asks for a pick. */
    @Test
    public void unusablePickLeavesNothingToSend() throws Exception {
        LoginJobTest.logIn(LoginJobTest.startProgram(), "13900000006");
        RunApp.Program p = RunApp.Program.start(new Intent(RuntimeEnvironment.getApplication(), MessageBoardActivity.class));
        p.tap("open_additem_img");
        p.tap("messageboard_add_photo_img");
        assertTrue(p.current() instanceof PhotoAndVideoMessageActivity);
        p.answer(true);
        p.tap("media_delete"); // the layout shows the delete button from the start, and the preview ignores taps while it shows
        p.tap("addphoto_img");
        p.tap("textView_photo_selector");
        File notes = File.createTempFile("notes", ".txt");
        notes.deleteOnExit();
        p.pick(notes);
        p.tap("addphoto_send_txt");
        assertTrue(ShadowToast.showedToast(p.current().getString(R.string.main_message_select_pic)));
    }
}
