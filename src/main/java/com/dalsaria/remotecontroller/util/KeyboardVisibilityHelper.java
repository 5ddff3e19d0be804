package com.dalsaria.remotecontroller.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells a screen when its soft keyboard shows or hides, and how tall it is.
 */
public class KeyboardVisibilityHelper {

    public interface OnKeyboardChangedListener {
        void onKeyboardChanged(boolean isKeyboardVisibility, int keyboardHeight);
    }

    private final View decor;
    private boolean visible;

    public KeyboardVisibilityHelper(Activity activity) {
        decor = activity.getWindow().getDecorView();
    }

    public void setOnKeyboardChangedListener(OnKeyboardChangedListener listener) {
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            decor.getWindowVisibleDisplayFrame(frame);
            int keyboardHeight = decor.getHeight() - frame.bottom;
            boolean now = keyboardHeight > decor.getHeight() / 4;
            if (now != visible) {
                visible = now;
                listener.onKeyboardChanged(now, now ? keyboardHeight : 0);
            }
        });
    }
}
