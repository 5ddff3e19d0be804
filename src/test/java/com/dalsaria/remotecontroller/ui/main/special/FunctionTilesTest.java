package com.dalsaria.remotecontroller.ui.main.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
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

    /** Dragging the second shortcut into the first cell: it hides its remove badge and the one it pushed aside shows it. */
    @Test
    public void shortcutDraggedFirstTakesTheFixedBadge() throws Exception {
        RunApp.Program p = openSpecialFunctions();
        p.tap("icon_toobox_connect");
        PhoneWithBox.awaitView(p, "上传应用");
        RecyclerView shortcuts = (RecyclerView) p.find("drag_list_recycler");
        View second = shortcuts.findViewHolderForAdapterPosition(1).itemView;
        String name = ((TextView) second.findViewById(R.id.box_tv)).getText().toString();
        int[] at = new int[2];
        second.getLocationInWindow(at);
        float x = at[0] + second.getWidth() / 2f, y = at[1] + second.getHeight() / 2f, to = x - 1.5f * second.getLeft();
        long now = SystemClock.uptimeMillis();
        View root = shortcuts.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        second.performLongClick(); // the long press starts the drag
        for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            p.settle(); // a frame between the finger's events
            root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, to, y, 0));
        }
        p.await(1000);
        assertEquals(name, ((TextView) shortcuts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.box_tv)).getText().toString());
        assertEquals(View.INVISIBLE, shortcuts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.badge).getVisibility());
        assertEquals(View.VISIBLE, shortcuts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.badge).getVisibility());
    }
}
