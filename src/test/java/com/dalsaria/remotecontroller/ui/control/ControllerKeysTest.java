package com.dalsaria.remotecontroller.ui.control;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.main.home.PhoneWithBox;
import com.dalsaria.remotecontroller.util.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remote's keys reach the box stand-in; the settings reverse the pad's directions. */
@RunWith(RobolectricTestRunner.class)
public class ControllerKeysTest {

    @After
    public void stopBox() {
        PhoneWithBox.stop();
    }

    /** Opens the remote from the main screen once the saved box is connected. */
    private static RunApp.Program openRemote() throws Exception {
        RunApp.Program p = PhoneWithBox.startConnected(false);
        ControllerActivity.start(p.current(), "test");
        p.settle();
        assertTrue(p.current() instanceof ControllerActivity);
        return p;
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Pressing the middle of the pad is OK: Operation/5; the back key is Operation/6. */
    @Test
    public void okOnThePadSendsOperation5() throws Exception {
        RunApp.Program p = openRemote();
        View pad = p.find("image_view");
        touch(pad, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, pad.getHeight() / 2f);
        touch(pad, MotionEvent.ACTION_UP, pad.getWidth() / 2f, pad.getHeight() / 2f);
        PhoneWithBox.awaitBox(p, "SEND Operation/5");
        p.tap("activity_control_back");
        PhoneWithBox.awaitBox(p, "SEND Operation/6");
    }

    /** With up/down reversed in the settings, a swipe up on the touch pad sends down (Operation/2). */
    @Test
    public void reversedUpDownTurnsASwipeUpIntoDown() throws Exception {
        RunApp.Program p = openRemote();
        p.tap("iv_mode_setting");
        assertTrue(p.current() instanceof ControllerSettingActivity);
        p.find("up_down_set").findViewById(R.id.setting_toggle).performClick();
        assertTrue(SpUtils.getDefaultBoolean("key_controller_up_down_reverse", false));
        p.back();
        p.tap("iv_mode_switch");
        View pad = p.find("rl_touch_control_pad");
        float x = pad.getWidth() / 2f;
        touch(pad, MotionEvent.ACTION_DOWN, x, 300);
        touch(pad, MotionEvent.ACTION_MOVE, x, 200);
        touch(pad, MotionEvent.ACTION_UP, x, 200);
        PhoneWithBox.awaitBox(p, "SEND Operation/2");
        assertTrue(!PhoneWithBox.box.getLog().contains("SEND Operation/1"));
    }
}
