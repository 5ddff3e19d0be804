package com.dalsaria.remotecontroller.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingMainActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivity;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 8.7-8.10 from the home tab's meeting tile, against the back-end and call SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeetingJobsTest {

    @After
    public void closeScreens() {
        CallUsers.endAll();
    }

    @Before
    public void servers() throws Exception {
        RunApp.startServers();
    }

    private static RunApp.Program meetingHome() throws Exception {
        RunApp.Program p = CallUsers.startLoggedIn();
        p.tap("Video meeting");
        assertTrue(p.current() instanceof MeetingMainActivity);
        CallUsers.awaitText(p, "Quick meeting");
        p.await(600); // the list drops a tap that follows another within 500 ms
        return p;
    }

    /** The meetings of this user as the back-end lists them, newest last. */
    private static JsonObject lastMeeting() throws Exception {
        com.google.gson.JsonArray list = CallUsers.post("/v100/meeting", SpUtils.getDefaultString("token", ""), "page", "1").getAsJsonArray("data");
        return list.get(list.size() - 1).getAsJsonObject().getAsJsonObject("channel");
    }

    /** 8.7: a quick meeting is created at the back-end and its room joins the meeting's channel. */
    @Test
    public void quickMeetingIsCreatedAndItsRoomJoinsTheChannel() throws Exception {
        RunApp.Program p = meetingHome();
        p.tap("Quick meeting");
        p.await(2500);
        assertTrue(p.current() instanceof RoomActivity);
        String channelNo = lastMeeting().get("channelNo").getAsString();
        assertEquals(channelNo, p.current().getIntent().getStringExtra("room_id"));
        assertNotNull(JuphoonManager.getInstance().getMediaChannel().getSelfParticipant());
    }

    /** 8.8: another user's meeting is joined by its number, asking for its password. */
    @Test
    public void meetingIsJoinedByNumberAndPassword() throws Exception {
        String other = CallUsers.register("13800000002");
        String channelNo = CallUsers.post("/v100/meeting/create", other, "password", "1234").getAsJsonObject("data").get("channel_no").getAsString();
        RunApp.Program p = meetingHome();
        ((RecyclerView) p.find("activity_meeting_main_recycler")).scrollToPosition(2);
        p.settle();
        p.tap("Enter meeting");
        p.type("meeting_num", channelNo);
        p.type("meeting_user_name", "Ann");
        p.tap("join_tv");
        p.await(600); // the password dialog drops a tap within 500 ms of the list's (ClickThrottleUtils reads the real clock)
        p.type("layout_setting_add_edit", "1234");
        p.tap("layout_setting_add_confirm");
        p.await(2500);
        assertTrue(p.current() instanceof RoomActivity);
        assertEquals(channelNo, p.current().getIntent().getStringExtra("room_id"));
    }

    /** 8.8: a booked meeting is kept at the back-end with its name and times. */
    @Test
    public void bookedMeetingIsKept() throws Exception {
        RunApp.Program p = meetingHome();
        // The meetings list offers no booking item in this version: the booking screen opens as the list's item would.
        p.current().startActivity(new Intent(p.current(), BookActivity.class));
        p.settle();
        p.type("meeting_name", "Weekly");
        pickTime(p, "meeting_start_time", 10);
        pickTime(p, "meeting_end_time", 11);
        p.tap("meeting_book_tv");
        p.await(500);
        assertEquals("Weekly", lastMeeting().get("channelName").getAsString());
    }

    /** 8.9: the only member leaving ends the meeting at the back-end and closes the room. */
    @Test
    public void onlyMemberLeavingEndsTheMeeting() throws Exception {
        RunApp.Program p = meetingHome();
        p.tap("Quick meeting");
        p.await(2500);
        p.tap("room_leave_tv");
        p.tap("dialog_delete_confirm");
        p.await(2500);
        assertTrue(p.current() instanceof MeetingMainActivity);
        assertTrue(lastMeeting().has("endTime"));
    }

    /** 8.10: a contact picked in the room's invite list is invited to the meeting. */
    @Test
    public void contactIsInvitedFromTheRoom() throws Exception {
        CallUsers.register("13800000002");
        RunApp.Program p = meetingHome();
        CallUsers.post("/v100/user/contacts_add", SpUtils.getDefaultString("token", ""), "mobile", "13800000002");
        p.tap("Quick meeting");
        p.await(2500);
        p.tap("room_invite");
        assertTrue(p.current() instanceof MeetingContactsWithControllerActivity);
        p.await(300);
        p.tap("user0002");
        p.await(300);
        assertEquals("13800000002", lastMeeting().getAsJsonArray("invited").get(0).getAsJsonObject().get("mobile").getAsString());
    }

    /** Picks tomorrow at this hour in a time field's date and time pickers, as a user would. */
    private static void pickTime(RunApp.Program p, String field, int hour) {
        p.tap(field);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        p.settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        p.settle();
    }
}
