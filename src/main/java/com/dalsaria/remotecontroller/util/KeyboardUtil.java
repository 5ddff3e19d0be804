package com.dalsaria.remotecontroller.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.lang.ref.WeakReference;

/**
 * Hides the soft keyboard of a screen or a view (through KeyboardUtils), and tells a screen when
 * its keyboard shows or hides (the visible part of its window shrinks by more than a quarter).
 */
public class KeyboardUtil {

    public interface OnKeyboardListener {
        /** 1 when the keyboard shows, 0 when it hides. */
        void hideControllerFloat(int activeStatus);
    }

    /** The screen last handed to this class; hideKeyboard() acts on it. */
    private static WeakReference<Activity> last = new WeakReference<>(null);
    private static ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public static void hideKeyboard(Activity activity) {
        last = new WeakReference<>(activity);
        View focus = activity.getCurrentFocus();
        KeyboardUtils.hideKeyboard((focus != null ? focus : activity.getWindow().getDecorView()).getWindowToken(), activity);
    }

    public static void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(view.getWindowToken(), view.getContext());
    }

    public static void hideKeyboard() {
        Activity activity = last.get();
        if (activity != null) {
            hideKeyboard(activity);
        }
    }

    public static boolean isShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        return decor.getHeight() - visible.height() > decor.getHeight() / 4;
    }

    public static void register(Activity activity, OnKeyboardListener listener) {
        last = new WeakReference<>(activity);
        unregister(activity.getWindow());
        boolean[] showing = {isShowing(activity)};
        layoutListener = () -> {
            boolean now = isShowing(activity);
            if (now != showing[0]) {
                showing[0] = now;
                listener.hideControllerFloat(now ? 1 : 0);
            }
        };
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static void unregister(Window window) {
        if (layoutListener != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }
}
