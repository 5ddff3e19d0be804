/*
 * Marks an on-screen region for the shared focus paint delegate. On attach it walks up its parents
 * and binds to the nearest ancestor whose last child is a FocusPaintView, taking that view's
 * delegate for drawing. Its rect holds the view's window bounds, refreshed on each layout unless
 * setRect has fixed a custom rect. isVisibleInWindow checks its own visibility and that of every
 * ViewGroup ancestor.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dalsaria.palaemon.delegate.PalaemonFocusPaintViewDelegate;

public class FocusRectView extends FocusDrawBase {

    public FocusRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private PalaemonFocusPaintViewDelegate delegate;
    public Rect rect = new Rect();
    private int[] location = new int[2];
    /**
     * Once setRect sets this flag, nothing in this class clears it, so layout never overwrites a
     * custom rect.
     */
    private boolean rectSet;

    public void setmFocusPaintViewDelegate(PalaemonFocusPaintViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 向上查找最后一个子控件为 FocusPaintView 的父容器并绑定
        ViewParent parent = getParent();
        // Only the last child of each ancestor is checked. If parent A's last child is not a
        // FocusPaintView but its own parent C's is, the view binds to C's. If no ancestor matches,
        // the delegate stays null and onDraw draws nothing.
        while (parent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) parent;
            if (vg.getChildCount() > 0) {
                View last = vg.getChildAt(vg.getChildCount() - 1);
                if (last instanceof FocusPaintView) {
                    ((FocusPaintView) last).bindRectView(this);
                    break;
                }
            }
            parent = parent.getParent();
        }
    }

    @Override
    public void onDraw(Canvas gon_canvas) {
        // Draws only after bindRectView has supplied the shared delegate.
        if (delegate != null) {
            delegate.onDraw(gon_canvas, draw);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!rectSet) {
            getLocationInWindow(location);
            // Converts to window coordinates. For example, a view at window position (100, 50)
            // with size 200x80 gets the rect (100, 50, 300, 130).
            rect.set(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        }
    }

    public void setRect(Rect customRect) {
        rectSet = true;
        rect.set(customRect);
    }

    public boolean isVisibleInWindow() {
        // Reports true only if this view and every ViewGroup ancestor up the parent chain are
        // VISIBLE. The loop stops at the first one that is not.
        boolean result = getVisibility() == View.VISIBLE;
        ViewParent parent = getParent();
        while (parent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) parent;
            if (vg.getVisibility() != View.VISIBLE) {
                result = false;
                break;
            }
            parent = parent.getParent();
        }
        return result;
    }
}
