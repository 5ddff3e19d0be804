package com.dalsaria.remotecontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.util.SpUtils;

import java.security.Permission;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program as it starts (the manifest's Application, then SplashActivity),
 * against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void servers() throws Exception {
        RunApp.startServers();
    }

    /** The guide, then the consent; confirming stores it; the guide's end opens the three tabs. */
    @Test
    public void firstStartShowsGuideAndConsentThenMainWithThreeTabs() throws Exception {
        RunApp.Program p = RunApp.Program.start();
        assertTrue(p.current() instanceof SplashActivity);
        p.awaitView("dialog_delete_confirm");
        p.tap("dialog_delete_confirm");
        assertTrue(SpUtils.getDefaultBoolean("key_agree_protocol", false));
        for (int i = 0; i < 3; i++) {
            p.swipe("welcomeViewPager");
        }
        p.tap("login_button");
        assertTrue(p.current() instanceof MainActivity);
        assertFalse(SpUtils.getDefaultBoolean("launch_first", true));
        assertEquals(3, ((ViewGroup) p.find("bnv_main")).getChildCount());
    }

    /** Refusing the consent ends the program (System.exit, caught here). */
    @Test
    public void refusingTheConsentEndsTheProgram() throws Exception {
        RunApp.Program p = RunApp.Program.start();
        p.awaitView("dialog_delete_cancel");
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            p.tap("dialog_delete_cancel");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(p.current().isFinishing());
        assertFalse(SpUtils.getDefaultBoolean("key_agree_protocol", false));
    }

    /** A later start skips the guide, waits at least 2 s, and logs out an install older than 260. */
    @Test
    public void laterStartOfAnOldInstallLogsOutAndOpensMain() throws Exception {
        SpUtils.putDefaultBoolean("launch_first", false);
        SpUtils.putDefaultBoolean("key_agree_protocol", true);
        SpUtils.putDefaultString("key_user_protocol", "{\"verCode\":99999}");
        SpUtils.putDefaultInt("key_app_version", 250);
        SpUtils.putDefaultString("token", "old-token");
        RunApp.Program p = RunApp.Program.start();
        p.until("the main screen", () -> p.current() instanceof MainActivity);
        assertEquals(320, SpUtils.getDefaultInt("key_app_version", 0));
        assertEquals(-1L, SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", 0L));
        assertEquals("", SpUtils.getDefaultString("token", "x"));
    }
}
