package com.dalsaria.remotecontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.base.webH5.WebViewWithControllerActivity;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tapped push notification opens PushActivity with the message body, which routes it
 * by its type and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

    private static Activity open(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class)
                .putExtra("body", "{\"extra\":" + extra + "}");
        RunApp.Program p = RunApp.Program.start(intent);
        return p.current();
    }

    @Test
    public void notificationOpensFilmPageOrMeetingInvite() {
        Activity film = open("{\"type\":\"3\",\"film_id\":\"1001\"}");
        assertTrue(film instanceof MovieDetailWithControllerActivity);
        assertEquals(1001, film.getIntent().getIntExtra("FILM_ID", 0));

        Activity page = open("{\"type\":\"2\",\"openUrl\":\"http://127.0.0.1/vip.html\",\"isNeedLogin\":\"1\"}");
        assertTrue(page instanceof WebViewWithControllerActivity);
        assertEquals("http://127.0.0.1/vip.html", page.getIntent().getStringExtra("url"));
        assertEquals("1", page.getIntent().getStringExtra("from_push"));

        Activity meeting = open("{\"type\":\"4\",\"roomId\":\"100001\",\"password\":\"1234\",\"login_mobile\":\"13800000009\"}");
        assertTrue(meeting instanceof MainActivity);
        assertEquals(1, meeting.getIntent().getIntExtra("jump_type", 0));
        assertEquals("100001", meeting.getIntent().getStringExtra("channel_no"));
        assertEquals("1234", meeting.getIntent().getStringExtra("channel_pwd"));
    }
}
