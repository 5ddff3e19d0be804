/*
 * Adds a DisconnectView to a container and removes it again. addDisconnectView ignores null
 * arguments. If the container already holds any DisconnectView child, it makes the given view
 * VISIBLE instead of adding it; otherwise it adds the view full width, wrapping its content, and
 * pinned to the bottom.
 */
package com.dalsaria.remotecontroller.ui.disconnect;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DisconnectViewHelper {

    private static final String TAG = DisconnectViewHelper.class.getSimpleName();

    public static void addDisconnectView(ViewGroup viewGroup, DisconnectView bottomConnectView) {
        if (viewGroup == null || bottomConnectView == null) {
            return;
        }
        boolean has = false;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof DisconnectView) {
                has = true;
                break;
            }
        }
        if (has) {
            Log.e(TAG, "has DisconnectView");
            bottomConnectView.setVisibility(View.VISIBLE);
            return;

        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        // The bottom-gravity params are set after addView, so they replace whatever params the
        // view had when it was added.
        viewGroup.addView(bottomConnectView);
        bottomConnectView.setLayoutParams(lp);
    }


    public static void removeDisconnectView(ViewGroup viewGroup, DisconnectView bottomConnectView) {
        // Only a visible bar is removed; an INVISIBLE or GONE one stays in the container.
        if (bottomConnectView != null && bottomConnectView.getVisibility() == View.VISIBLE) {
            viewGroup.removeView(bottomConnectView);
        }
    }
}
