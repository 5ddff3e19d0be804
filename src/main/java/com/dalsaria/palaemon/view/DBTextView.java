/*
 * A text view that forwards focus navigation, focus targets, listeners, focus ratio and focused
 * background to a ViewFocusDelegate2 in the same way as the image view. It also sets the
 * delegate's key interval through setInteractKeyDuration. It keeps a focused flag that can make
 * isFocused report true on top of the framework's own focus state. On detach it removes any
 * pending callback from the view's message queue.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.palaemon.delegate.ViewFocusDelegate2;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusView;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

import java.lang.ref.WeakReference;

public class DBTextView extends GonTextView implements PalaemonFocusView {

    /**
     * Assigned only after the superclass constructor and the instance initializer have run, so it
     * is null during the superclass constructor.
     */
    ViewFocusDelegate2 delegate;

    /**
     * A weak reference, so holding it does not keep this view from being collected.
     */
    private WeakReference<DBTextView> selfRef;
    {
        // Instance initializers run after super() returns and before the rest of each constructor,
        // so selfRef is set before initDelegate.
        selfRef = new WeakReference<DBTextView>(this);
    }

    public DBTextView(Context context) {
        super(context, null);

        // No attributes are loaded on this path, so the delegate keeps its defaults.
        initDelegate();
    }

    public DBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDelegate();
        // Must come after initDelegate, because it is called on the delegate.
        delegate.loadAttributes(context, attrs);
    }


    public DBTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDelegate();
        delegate.loadAttributes(context, attrs);
    }


    private void initDelegate() {
        delegate = new ViewFocusDelegate2(this);
    }


    private boolean focused;

    @Override
    public boolean isFocused() {
        // Returns true whenever the flag is set; otherwise it falls back to the framework's own
        // focus state.
        return focused ? true : super.isFocused();
    }

    /**
     * 设置可交互按键长按间隔
     */
    public void setInteractKeyDuration(int duration) {
        // The duration is passed through as the delegate's key interval, with the unit and range
        // the delegate applies.
        delegate.setKeyInterval(duration);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the posted runnable so it does not run after the view leaves the window, then
        // drops the reference to it.
        removeCallbacks(pendingCallback);
        pendingCallback = null;
    }


    private Runnable pendingCallback;

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }


    @Override
    public void requestPalaemonFocus() {
        delegate.requestPalaemonFocus();
    }

    @Override
    public boolean left() {
        // Each direction returns the delegate's result without any extra handling here.
        return delegate.left();
    }

    @Override
    public boolean up() {
        return delegate.up();
    }

    @Override
    public boolean right() {
        return delegate.right();
    }

    @Override
    public boolean down() {
        return delegate.down();
    }

    @Override
    public void setFocusLeftId(int focusLeftId) {
        // Ids and views for each direction both go to the delegate, which decides how they are
        // resolved.
        delegate.setFocusLeftId(focusLeftId);
    }

    @Override
    public void setFocusLeftView(View focusLeftView) {
        delegate.setFocusLeftView(focusLeftView);
    }

    @Override
    public void setFocusRightId(int focusRightId) {
        delegate.setFocusRightId(focusRightId);
    }

    @Override
    public void setFocusRightView(View focusRightView) {
        delegate.setFocusRightView(focusRightView);
    }

    @Override
    public void setFocusUpId(int focusUpId) {
        delegate.setFocusUpId(focusUpId);
    }

    @Override
    public void setFocusUpView(View focusUpView) {
        delegate.setFocusUpView(focusUpView);
    }

    @Override
    public void setFocusDownId(int focusDownId) {
        delegate.setFocusDownId(focusDownId);
    }

    @Override
    public void setFocusDownView(View focusDownView) {
        delegate.setFocusDownView(focusDownView);
    }

    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener listener) {
        delegate.setOnPalaemonFocusListener(listener);
    }

    @Override
    public void setOnPalaemonKeyListener(PalaemonKeyListener listener) {
        delegate.setOnPalaemonKeyListener(listener);
    }

    @Override
    public void setOnFocusRatio(float ratio) {
        // The ratio lives only in the delegate, and getOnFocusRatio returns the same stored value.
        delegate.setOnFocusRatio(ratio);
    }

    @Override
    public float getOnFocusRatio() {
        return delegate.getOnFocusRatio();
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return delegate.getOnFocusBgRes();
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource onFocusBgRes) {
        delegate.setOnFocusBgRes(onFocusBgRes);
    }
}
