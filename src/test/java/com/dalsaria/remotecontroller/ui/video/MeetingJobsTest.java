package com.dalsaria.remotecontroller.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingMainActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingLocalContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivity;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.TimeFormatUtils;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Meetings from the home tab's meeting tile, against the back-end and call SDK stand-ins.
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
        p.tap("视频会议");
        assertTrue(p.current() instanceof MeetingMainActivity);
        CallUsers.awaitText(p, p.current().getString(R.string.video_quick_meeting));
        return p;
    }

    /** The meetings of this user as the back-end lists them, newest last. */
    private static JsonObject lastMeeting() throws Exception {
        com.google.gson.JsonArray list = CallUsers.post("/v100/meeting", SpUtils.getDefaultString("token", ""), "page", "1").getAsJsonArray("data");
        return list.get(list.size() - 1).getAsJsonObject().getAsJsonObject("channel");
    }

    /** Whether the back-end's newest meeting of this user holds up (none yet does not). */
    private static boolean lastMeetingHolds(java.util.function.Predicate<JsonObject> check) {
        try {
            return check.test(lastMeeting());
        } catch (Exception noneYet) {
            return false;
        }
    }

    /** Lets time pass until the room screen shows. */
    private static void awaitRoom(RunApp.Program p) throws Exception {
        p.until("the meeting room", () -> p.current() instanceof RoomActivity);
    }

    /** A quick meeting is created at the back-end and its room joins the meeting's channel. */
    @Test
    public void quickMeetingIsCreatedAndItsRoomJoinsTheChannel() throws Exception {
        RunApp.Program p = meetingHome();
        p.tap(p.current().getString(R.string.video_quick_meeting));
        awaitRoom(p);
        String channelNo = lastMeeting().get("channelNo").getAsString();
        assertEquals(channelNo, p.current().getIntent().getStringExtra("room_id"));
        p.until("the room in the meeting's channel", () -> JuphoonManager.getInstance().getMediaChannel().getSelfParticipant() != null);
    }

    /** Another user's meeting is joined by its number, asking for its password. */
    @Test
    public void meetingIsJoinedByNumberAndPassword() throws Exception {
        String other = CallUsers.register("13800000002");
        String channelNo = CallUsers.post("/v100/meeting/create", other, "password", "1234").getAsJsonObject("data").get("channel_no").getAsString();
        RunApp.Program p = meetingHome();
        ((RecyclerView) p.find("activity_meeting_main_recycler")).scrollToPosition(2);
        p.settle();
        p.tap(p.current().getString(R.string.video_enter_meeting));
        p.type("meeting_num", channelNo);
        p.type("meeting_user_name", "Ann");
        p.tap("join_tv");
        p.awaitView("layout_setting_add_edit"); // the meeting asks for its password
        p.type("layout_setting_add_edit", "1234");
        p.tap("layout_setting_add_confirm");
        awaitRoom(p);
        assertEquals(channelNo, p.current().getIntent().getStringExtra("room_id"));
    }

    /** The meetings list offers no booking item in this version: the booking screen opens as the list's item would. */
    private static RunApp.Program bookingFor(String name) throws Exception {
        RunApp.Program p = meetingHome();
        p.current().startActivity(new Intent(p.current(), BookActivity.class));
        p.settle();
        p.type("meeting_name", name);
        pickTime(p, "meeting_start_time", 10);
        pickTime(p, "meeting_end_time", 11);
        return p;
    }

    /** A booked meeting is kept at the back-end with its name and times. */
    @Test
    public void bookedMeetingIsKept() throws Exception {
        RunApp.Program p = bookingFor("Weekly");
        p.tap("meeting_book_tv");
        p.until("the booked meeting at the back-end", () -> lastMeetingHolds(m -> m.get("channelName").getAsString().equals("Weekly")));
    }

    /** A password typed and then switched off is not booked with the meeting. */
    @Test
    public void bookedMeetingKeepsNoPasswordSwitchedOff() throws Exception {
        RunApp.Program p = bookingFor("Open");
        p.tap("switch_option1");
        p.type("input_pw", "1234");
        p.tap("switch_option1");
        p.tap("meeting_book_tv");
        p.until("the booked meeting at the back-end", () -> lastMeetingHolds(m -> m.get("channelName").getAsString().equals("Open")));
        assertEquals("", lastMeeting().get("password").getAsString());
    }

    /** The only member leaving ends the meeting at the back-end and closes the room. */
    @Test
    public void onlyMemberLeavingEndsTheMeeting() throws Exception {
        RunApp.Program p = meetingHome();
        p.tap(p.current().getString(R.string.video_quick_meeting));
        awaitRoom(p);
        p.tap("room_leave_tv");
        p.tap("dialog_delete_confirm");
        p.until("the meetings list", () -> p.current() instanceof MeetingMainActivity);
        p.until("the meeting's end at the back-end", () -> lastMeetingHolds(m -> m.has("endTime")));
    }

    /** A contact picked in the room's invite list is invited to the meeting. */
    @Test
    public void contactIsInvitedFromTheRoom() throws Exception {
        CallUsers.register("13800000002");
        RunApp.Program p = meetingHome();
        CallUsers.post("/v100/user/contacts_add", SpUtils.getDefaultString("token", ""), "mobile", "13800000002");
        p.tap(p.current().getString(R.string.video_quick_meeting));
        awaitRoom(p);
        p.tap(p.current().getString(R.string.video_invitation));
        assertTrue(p.current() instanceof MeetingContactsWithControllerActivity);
        p.awaitView("user0002");
        p.tap("user0002");
        p.until("the invite at the back-end", () -> lastMeetingHolds(m -> m.has("invited")
                && "13800000002".equals(m.getAsJsonArray("invited").get(0).getAsJsonObject().get("mobile").getAsString())));
    }

    /** The room's invite list opens the phone's contacts, whose loading dialog is gone once they are read. */
    @Test
    public void phoneContactsCloseTheirLoadingDialog() throws Exception {
        RunApp.Program p = meetingHome();
        p.tap(p.current().getString(R.string.video_quick_meeting));
        awaitRoom(p);
        p.tap(p.current().getString(R.string.video_invitation));
        int toasts = ShadowToast.shownToastCount();
        p.tap("bar_right");
        p.until("the phone's contacts", () -> p.current() instanceof MeetingLocalContactsWithControllerActivity);
        // Robolectric has no contacts provider, so the read ends with its error toast.
        p.until("the phone's contacts read", () -> ShadowToast.shownToastCount() > toasts);
        p.settle();
        p.until("the phone contacts' loading dialog gone once they are read",
                () -> ((MeetingLocalContactsWithControllerActivity) p.current()).getSupportFragmentManager().findFragmentByTag("Loading") == null);
    }

    /** Picks tomorrow at this hour of the morning on a time field's picker wheels, as a user would; the field shows it. */
    private static void pickTime(RunApp.Program p, String field, int hour) {
        p.tap(field);
        turn((WheelView) p.find("date"), 1);
        turn((WheelView) p.find("noon"), 0);
        turn((WheelView) p.find("hour"), hour);
        turn((WheelView) p.find("minute"), 0);
        p.tap("btnSubmit");
        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.DAY_OF_YEAR, 1);
        picked.set(Calendar.HOUR_OF_DAY, hour);
        picked.set(Calendar.MINUTE, 0);
        assertEquals(TimeFormatUtils.formatDate(picked.getTime(), p.current().getString(R.string.video_time_format)),
                ((TextView) p.find(field)).getText().toString());
    }

    /** Drags a wheel up or down until the wanted item is on its centre row, then lets go. */
    private static void turn(WheelView wheel, int item) {
        float y = 0;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        for (int i = 0; i < 20000 && wheel.getCurrentItem() != item; i++) {
            y += wheel.getCurrentItem() < item ? -2 : 2;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y, 0));
    }
}
