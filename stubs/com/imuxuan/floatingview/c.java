// Stand-in for FloatingView (com.imuxuan.floatingview, not served by any registry), written from this
// program's callers, under the names they use: one round floating button that is attached to the
// current Activity's content, can be dragged, snaps to the nearer side when let go, and reports clicks.
// The manager: a() the single instance; a(int) icon; b() creates the button; a(LayoutParams) its place;
// a(d) its click listener; c() the button (null before b()); a(Activity) attaches it, b(Activity) detaches it.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class c {
    private static final c INSTANCE = new c();
    private b_2 view;
    private int iconRes;
    private FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private d listener;

    public static c a() {
        return INSTANCE;
    }

    public c a(int iconRes) {
        this.iconRes = iconRes;
        if (view != null) {
            view.icon.setImageResource(iconRes);
        }
        return this;
    }

    public c b() {
        if (view == null) {
            Context context = application();
            if (context != null) {
                view = new b_2(context);
                view.icon.setImageResource(iconRes);
                view.listener = listener;
            }
        }
        return this;
    }

    public c a(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        if (view != null) {
            view.setLayoutParams(layoutParams);
        }
        return this;
    }

    public c a(d listener) {
        this.listener = listener;
        if (view != null) {
            view.listener = listener;
        }
        return this;
    }

    public b_2 c() {
        return view;
    }

    public c a(Activity activity) {
        if (view == null) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && view.getParent() != content) {
            b(activity);
            content.addView(view, layoutParams);
        }
        return this;
    }

    public c b(Activity activity) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return this;
    }

    /** The running application: the button outlives any one Activity. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
