package com.dalsaria.remotecontroller.ui.main.special;

import static org.junit.Assert.assertTrue;

import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.main.home.PhoneWithBox;
import com.dalsaria.remotecontroller.ui.main.manager.SpecialManageActivity;
import com.dalsaria.remotecontroller.ui.upload.UploadApkActivity;
import com.dalsaria.remotecontroller.util.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's function tiles, their routing, and the per-box shortcut list. */
@RunWith(RobolectricTestRunner.class)
public class FunctionTilesTest {

    @After
    public void stopBox() {
        PhoneWithBox.stop();
    }

    /** Home's special row opens all special functions (from the back-end); the connected box's function list. */
    private static RunApp.Program openSpecialFunctions() throws Exception {
        RunApp.Program p = PhoneWithBox.startConnected(true);
        p.tap("item_home_title_sub");
        assertTrue(p.current() instanceof SpecialAllActivity);
        PhoneWithBox.awaitView(p, "上传应用");
        return p;
    }

    /** A logged-in user with a connected box taps the upload tile: ToolboxActionHandler opens the upload screen. */
    @Test
    public void uploadTileOpensTheUploadScreen() throws Exception {
        RunApp.Program p = openSpecialFunctions();
        p.tap("上传应用");
        assertTrue(p.current() instanceof UploadApkActivity);
    }

    /** Adding the upload tile to the shortcuts and saving keeps it under the box's id. */
    @Test
    public void addedShortcutIsSavedForTheBox() throws Exception {
        RunApp.Program p = openSpecialFunctions();
        p.tap("icon_toobox_connect");
        assertTrue(p.current() instanceof SpecialManageActivity);
        PhoneWithBox.awaitView(p, "上传应用");
        p.tap("上传应用");
        p.tap("manager_save_tv");
        assertTrue(SpUtils.getDefaultString("key_shortcut_special&box-standin-1", "").contains("scyy"));
    }
}
