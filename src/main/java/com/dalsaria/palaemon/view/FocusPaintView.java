/*
 * A view that forwards focus-frame movement, drawing, focus resources and bitmaps to a
 * PalaemonFocusPaintViewDelegate created in each constructor. FocusRectView instances register
 * through bindRectView, which adds them to this delegate and hands them the same delegate, so
 * every bound rect view draws with shared state. onDraw(Canvas) passes the inherited draw flag to
 * the delegate, while the two-argument onDraw does nothing. Detaching from the window calls the
 * delegate's release.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.dalsaria.palaemon.delegate.PalaemonFocusPaintViewDelegate;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusPaintView;

public class FocusPaintView extends FocusDrawBase implements PalaemonFocusPaintView {
    /**
     * Set in both constructors; before that it is null, which the null checks below account for.
     */
    PalaemonFocusPaintViewDelegate delegate;

    public FocusPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new PalaemonFocusPaintViewDelegate(this);
    }

    public FocusPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new PalaemonFocusPaintViewDelegate(this);
    }

    /**
     * Left empty; drawing happens in the one-argument onDraw, which passes the draw flag to the
     * delegate.
     */
    @Override
    public void onDraw(Canvas canvas, boolean draw) {

    }

    @Override
    public void moveFocus(Rect newRect, Rect oldRect) {
        // The null check only matters while the superclass constructor runs, before either
        // constructor assigns the delegate.
        if (delegate != null) {
            delegate.moveFocus(newRect, oldRect);
        }
    }

    @Override
    public void moveFocus(Rect targetRect) {
        if (delegate != null) {
            delegate.moveFocus(targetRect);
        }
    }

    @Override
    public void moveFocus(Rect targetRect, Rect startAt, int duration) {
        if (delegate != null) {
            delegate.moveFocus(targetRect, startAt, duration);
        }
    }

    @Override
    public void moveFocus(View view, int focusMarginX, int focusMarginY) {
        if (delegate != null) {
            delegate.moveFocus(view, focusMarginX, focusMarginY);
        }
    }

    @Override
    public void hideFocusedViewMove() {
        if (delegate != null) {
            delegate.hideFocusedViewMove();
        }
    }

    @Override
    public void showFocusedViewMove(View v) {
        if (delegate != null) {
            delegate.showFocusedViewMove(v);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (delegate != null) {
            delegate.onDraw(canvas, draw);
        }
    }

    /**
     * Applies a whole focus resource through the delegate; setCurbmpInvalidate calls the
     * delegate's update method instead.
     */
    public void setCurbmp(FocusedBgResource focusedBgResource) {
        if (delegate != null) {
            delegate.applyFocusResource(focusedBgResource);
        }
    }

    public void setCurbmpInvalidate(FocusedBgResource focusedBgResource) {
        if (delegate != null) {
            delegate.updateFocusResource(focusedBgResource);
        }
    }

    @Deprecated
    public void setCurbmp(Bitmap bmp) {
        if (delegate != null) {
            delegate.setBitmap(bmp);
        }


    }

    /**
     * 登记子控件的焦点区域视图，并让其共用绘制代理
     */
    public void bindRectView(FocusRectView rectView) {
        if (delegate != null) {
            delegate.addFocusableView(rectView);
            // The rect view is registered with the delegate first and then given that same
            // delegate, so both draw through one shared instance.
            rectView.setmFocusPaintViewDelegate(delegate);
        }
    }

    public void setBitmapRect(Bitmap bitmap) {
        if (delegate != null) {
            // The primary and secondary background bitmaps go to separate delegate slots, set by
            // setBitmapRect and setBitmapRound.
            delegate.setPrimaryBgBitmap(bitmap);
        }
    }

    public void setBitmapRound(Bitmap bitmap) {
        if (delegate != null) {
            delegate.setSecondaryBgBitmap(bitmap);
        }

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (delegate != null) {
            // Releases the delegate when the view leaves the window; the same delegate object
            // stays in the field afterward.
            delegate.release();
        }
    }
}
