package com.dalsaria.remotecontroller.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.ui.main.mine.vip.VipWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserInfoWithControllerActivity;
import com.dalsaria.remotecontroller.util.SpUtils;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.backend.BackendServer;

/** The Mine tab against the back-end stand-in: VIP list, profile name, settings, cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private static final String MOBILE = "13900000001";

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    private static RunApp.Program loggedIn() throws Exception {
        RunApp.Program p = LoginJobTest.startProgram();
        LoginJobTest.logIn(p, MOBILE);
        return p;
    }

    private static String text(RunApp.Program p, String key) {
        return ((TextView) p.find(key)).getText().toString();
    }

    /** Whether Mine has this field of what it loaded (the user centre, the memberships). */
    private static boolean mineHolds(RunApp.Program p, String field) {
        try {
            for (Fragment f : ((FragmentActivity) p.current()).getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment) {
                    Field loaded = MineFragment.class.getDeclaredField(field);
                    loaded.setAccessible(true);
                    return loaded.get(f) != null;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The VIP page lists the memberships that Mine loaded. */
    @Test
    public void vipPageListsTheMemberships() throws Exception {
        RunApp.Program p = loggedIn();
        LoginJobTest.await(p, () -> mineHolds(p, "userCenter") && mineHolds(p, "userVipList")); // what it hands to the VIP page
        p.tap("to_vip_img");
        assertTrue(p.current() instanceof VipWithControllerActivity);
        p.awaitView("影视会员");
        p.awaitView("教育会员");
        assertEquals("user0001", text(p, "user_name_txt"));
    }

    /** When the VIP page cannot load the memberships (the back-end is out of reach), it drops its spinner. */
    @Test
    public void vipPageThatCannotLoadDropsItsSpinner() throws Exception {
        loggedIn();
        BackendServer.stop();
        System.setProperty("remotecontroller.host", "127.0.0.1:1");
        RunApp.Program p = RunApp.Program.start(new Intent(RuntimeEnvironment.getApplication(), VipWithControllerActivity.class));
        FragmentActivity vip = (FragmentActivity) p.current();
        LoginJobTest.await(p, () -> vip.getSupportFragmentManager().findFragmentByTag("Loading") == null);
    }

    /** A new nickname is saved on the back-end and shown on the profile and on Mine. */
    @Test
    public void editedNameIsSavedAndShown() throws Exception {
        RunApp.Program p = loggedIn();
        p.tap("user_center_head");
        p.tap("user_center_name_label");
        p.type("user_center_name", "Ana");
        p.tap("user_center_save");
        LoginJobTest.await(p, () -> p.current() instanceof UserInfoWithControllerActivity);
        LoginJobTest.await(p, () -> "Ana".equals(text(p, "user_center_name")));
        p.back();
        assertTrue(p.current() instanceof MainActivity);
        LoginJobTest.await(p, () -> "Ana".equals(text(p, "user_center_user_name")));
    }

    /** The push switch stores the choice; log out (confirmed) ends the session on Mine. */
    @Test
    public void settingsSwitchPushOffAndLogOut() throws Exception {
        RunApp.Program p = loggedIn();
        p.tap("user_center_settings_rl");
        p.tap("usersetting_push");
        assertFalse(SpUtils.getDefaultBoolean("key_switch_push", true));
        p.tap("usersetting_logout");
        p.tap("dialog_delete_confirm");
        LoginJobTest.await(p, () -> p.current() instanceof MainActivity);
        assertEquals("", SpUtils.getDefaultString("token", ""));
        String loggedOut = p.current().getString(R.string.user_center_user_name);
        LoginJobTest.await(p, () -> loggedOut.equals(text(p, "user_center_user_name")));
    }

    /** Account and privacy, cancel the account, confirmed: the back-end cancels it and the app logs out. */
    @Test
    public void cancelledAccountIsLoggedOut() throws Exception {
        RunApp.Program p = loggedIn();
        p.tap("user_center_settings_rl");
        p.tap("usersetting_account_privacy");
        p.tap("setting_privacy_account_logout");
        p.tap("usersetting_logout");
        p.tap("dialog_delete_confirm");
        LoginJobTest.await(p, () -> p.current() instanceof UserSettingWithControllerActivity);
        assertEquals(View.GONE, p.current().findViewById(R.id.usersetting_logout).getVisibility());
        assertEquals(-1L, SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", 0L));
    }
}
