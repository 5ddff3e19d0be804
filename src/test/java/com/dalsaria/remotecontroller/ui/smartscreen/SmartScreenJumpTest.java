package com.dalsaria.remotecontroller.ui.smartscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.remotecontroller.ui.smartscreen.rank.SameRankActivity;
import com.dalsaria.remotecontroller.util.JumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Job 6.7 through the smart screen's link router: a db://videorank link opens the ranking screen and
 * hands it the whole config.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartScreenJumpTest {

    @Test
    public void videorankLinkOpensTheRanking() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Thread.sleep(600); // outside the shared click throttle
        JumpConfig config = new JumpConfig();
        config.setLink("db://videorank?id=1&rid=2&fid=3");

        assertTrue(JumpUtil.dealWithJumpConfig(activity, config));

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SameRankActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("jumpconfig").contains("db://videorank"));
    }
}
