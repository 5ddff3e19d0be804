// Stand-in for FloatingView (com.imuxuan.floatingview, not served by any registry), written from this
// program's callers, under the names they use: one round floating button that is attached to the
// current Activity's content, can be dragged, snaps to the nearer side when let go, and reports clicks.
// The floating button view.
package com.imuxuan.floatingview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class b_2 extends FrameLayout {
    final ImageView icon;
    d listener;
    private float downX;
    private float downY;
    private boolean dragged;

    public b_2(Context context) {
        super(context);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (dragged || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    snapToSide();
                } else if (listener != null) {
                    listener.a(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void snapToSide() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float centre = getX() + getWidth() / 2f;
        float targetX = centre < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().translationX(getTranslationX() + targetX - getX()).setDuration(200).start();
    }
}
