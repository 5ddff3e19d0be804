/*
 * Adds a no-connection banner to a parent view group, or makes it visible when the parent already
 * holds one, and removes it again on dismiss. Both methods are static and work only on the parent
 * and banner the caller passes in.
 */
package com.dalsaria.remotecontroller.ui.connect;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomNoConnectViewManager {
    private static final String TAG = BottomNoConnectViewManager.class.getSimpleName();

    public BottomNoConnectViewManager() {
    }

    /**
     * Does nothing if either argument is null. It checks only the parent's direct children, so a
     * banner nested deeper is not counted as present.
     */
    public static void show(ViewGroup viewGroup, BottomNoConnectedDeviceView view) {
        if (viewGroup != null && view != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView instanceof BottomNoConnectedDeviceView) {
                    Log.e(TAG, "has DisconnectView");
                    view.setVisibility(View.VISIBLE);
                    return;
                }
            }
            // BOTTOM gravity pins the
            // banner to the bottom edge when the parent is a FrameLayout.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            viewGroup.addView(view);
            view.setLayoutParams(layoutParams);
        }
    }

    public static void dismiss(ViewGroup viewGroup, BottomNoConnectedDeviceView view) {
        if (view != null) {
            // Removal happens only while the banner is visible, so a banner already hidden with
            // GONE stays attached to the parent.
            if (view.getVisibility() == View.VISIBLE) {
                viewGroup.removeView(view);
            }
        }
    }
}
