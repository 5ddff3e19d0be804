/*
 * Overlay view that draws the moving focus highlight by passing focus movement, drawing, bitmap
 * setup and cleanup to a PalaemonFocusPaintViewDelegate bound to itself. Callers move the
 * highlight with one of the moveFocus overloads or show and hide it around a focused view, and
 * onDraw then lets the delegate paint with the inherited draw flag. Child paint views added
 * through addPaintViewChild share this same delegate, and detaching from the window lets the
 * delegate release what it holds. All calls are guarded, so they do nothing while the delegate is
 * unset.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.delegate.PalaemonFocusPaintViewDelegate;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusPaintView;

/**
 * Extends FocusDrawBase for drawing support and fulfils PalaemonFocusPaintView by forwarding to
 * the delegate field.
 */
public class DalsariaPalaemonFocusPaintView extends FocusDrawBase implements PalaemonFocusPaintView {

    /**
     * Set by init(context) only after the superclass constructor returns, which is why every
     * method below checks it for null before use.
     */
    PalaemonFocusPaintViewDelegate focusPaintViewDelegate;

    public DalsariaPalaemonFocusPaintView(Context context) {
        super(context, null);
        init(context);
    }

    public DalsariaPalaemonFocusPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DalsariaPalaemonFocusPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The context parameter is unused; the delegate is built only from this view.
        focusPaintViewDelegate = new PalaemonFocusPaintViewDelegate(this);
    }

    @Override
    public void moveFocus(Rect nextRect, Rect previousRect) {
        // Each moveFocus overload forwards its rects, view or offsets unchanged, and silently does
        // nothing while the delegate is null.
        if (focusPaintViewDelegate != null)
            focusPaintViewDelegate.moveFocus(nextRect, previousRect);
    }

    @Override
    public void moveFocus(Rect nextRect) {
        if (focusPaintViewDelegate != null)
            focusPaintViewDelegate.moveFocus(nextRect);
    }

    @Override
    public void moveFocus(Rect nextRect, Rect previousRect, int offset) {
        if (focusPaintViewDelegate != null)
            focusPaintViewDelegate.moveFocus(nextRect, previousRect, offset);
    }

    @Override
    public void moveFocus(View nextFocus, int top_offset, int bottom_offset) {
        if (focusPaintViewDelegate != null)
            focusPaintViewDelegate.moveFocus(nextFocus, top_offset, bottom_offset);
    }

    @Override
    public void hideFocusedViewMove() {
        if (focusPaintViewDelegate != null)
            focusPaintViewDelegate.hideFocusedViewMove();
    }

    @Override
    public void showFocusedViewMove(View focusedView) {
        if (focusPaintViewDelegate != null)
            focusPaintViewDelegate.showFocusedViewMove(focusedView);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing is done by the delegate, which receives the canvas together with the draw flag
        // inherited from FocusDrawBase.
        if (focusPaintViewDelegate != null)
            focusPaintViewDelegate.onDraw(canvas, draw);
    }

    @Override
    public void onDraw(Canvas canvas, boolean isDraw) {

    }

    @Deprecated //重复的方法，直接使用setCurbmp(FocusedBgResource focusedBgResource) 即可
    public void setCurbmp(int r1, int r2, int r3, int r4, int r5, int r6, int r7, int r8) {
        // Packs the eight ids, in the order given, into a FocusedBgResource of DrawType.eight and
        // routes it through the overload below, which checks the delegate again.
        if (focusPaintViewDelegate != null)
            setCurbmp(new FocusedBgResource(PalaemonFocusPaintViewDelegate.DrawType.eight, r1, r2, r3, r4, r5, r6, r7, r8));
    }

    //设置焦点bmp
    public void setCurbmp(FocusedBgResource focusedBgResource) {
        // Stores the resource only; use setCurbmpInvalidate when the highlight must redraw at
        // once.
        if (focusPaintViewDelegate != null)
            focusPaintViewDelegate.setCurbmp(focusedBgResource);
    }

    //设置焦点bmp，并立即刷新绘制
    public void setCurbmpInvalidate(FocusedBgResource focusedBgResource) {
        if (focusPaintViewDelegate != null)
            focusPaintViewDelegate.setCurbmpInvalidate(focusedBgResource);
    }

    @Deprecated
    public void setCurbmp(Bitmap figureCurBmp) {
        if (focusPaintViewDelegate != null)
            focusPaintViewDelegate.setCurbmp(figureCurBmp);
    }

    public void addPaintViewChild(DalsariaPalaemonFocusPaintViewChild child) {
        if (focusPaintViewDelegate != null) {
            // Registers the child with the delegate and then gives the child the same delegate, so
            // both paint from shared state; a null child fails with a NullPointerException no
            // later than the second call.
            focusPaintViewDelegate.addPaintChildView(child);
            child.setmFocusPaintViewDelegate(focusPaintViewDelegate);
        }
    }

    public void setBitmapRect(Bitmap bitmap) {
        if (focusPaintViewDelegate != null) {
            focusPaintViewDelegate.setBitmapRect(bitmap);
        }
    }

    public void setBitmapRound(Bitmap bitmap) {
        if (focusPaintViewDelegate != null) {
            focusPaintViewDelegate.setBitmapRound(bitmap);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The superclass detach runs first, then the delegate gets its own detach call for
        // cleanup.
        super.onDetachedFromWindow();
        if (focusPaintViewDelegate != null) {
            focusPaintViewDelegate.onDettachFromWindow();
        }
    }
}
