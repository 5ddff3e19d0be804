/*
 * Plain view that takes part in directional focus navigation by giving all PalaemonFocusView work
 * to a ViewFocusDelegate2 made for it. The constructors run the GonView constructor, then init(),
 * and, when XML attributes exist, loadAttributes on the new delegate, in that order. Android's own
 * requestFocus is kept apart from the Palaemon focus path. Directional moves, neighbour setters,
 * listeners, focus ratio and focused background are all forwarded, so this class holds no focus
 * state of its own.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonView;
import com.dalsaria.palaemon.delegate.ViewFocusDelegate2;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusView;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

/**
 * Plain view whose PalaemonFocusView methods all delegate to a ViewFocusDelegate2.
 */
public class DBView extends GonView implements PalaemonFocusView {

    /**
     * Null until init() runs after the superclass constructor; all forwarding below depends on it
     * being set.
     */
    ViewFocusDelegate2 focusViewDelegate;

    private void init() {
        // The view hands itself to the delegate, which then manages focus for this view.
        focusViewDelegate = new ViewFocusDelegate2(this);
    }

    public DBView(Context context) {
        // No AttributeSet here, so loadAttributes is not called and focus settings must come from
        // the setters.
        super(context, null);
        init();
    }

    public DBView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Must stay after init(), since the field is still null until then.
        focusViewDelegate.loadAttributes(context, attrs);
    }

    public DBView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        focusViewDelegate.loadAttributes(context, attrs);
    }

    /**
     * Standard Android focus requests still go through GonView's handling unchanged; Palaemon
     * focus is requested separately through requestPalaemonFocus.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestPalaemonFocus() {
        focusViewDelegate.requestPalaemonFocus();
    }

    @Override
    public boolean left() {
        // Returns the delegate's answer for a move to the left; the other three directions work
        // the same way.
        return focusViewDelegate.left();
    }

    @Override
    public boolean up() {
        return focusViewDelegate.up();
    }

    @Override
    public boolean right() {
        return focusViewDelegate.right();
    }

    @Override
    public boolean down() {
        return focusViewDelegate.down();
    }

    @Override
    public void setFocusLeftId(int leftId) {
        focusViewDelegate.setFocusLeftId(leftId);
    }

    @Override
    public void setFocusLeftView(View focusLeftView) {
        focusViewDelegate.setFocusLeftView(focusLeftView);
    }

    /**
     * Although marked deprecated here, it still forwards the id to the delegate just as the other
     * direction setters do.
     */
    @Deprecated
    @Override
    public void setFocusRightId(int rightId) {
        focusViewDelegate.setFocusRightId(rightId);
    }

    @Override
    public void setFocusRightView(View focusRightView) {
        focusViewDelegate.setFocusRightView(focusRightView);
    }

    @Override
    public void setFocusUpId(int upId) {
        focusViewDelegate.setFocusUpId(upId);
    }

    @Override
    public void setFocusUpView(View focusUpView) {
        focusViewDelegate.setFocusUpView(focusUpView);
    }

    @Override
    public void setFocusDownId(int downId) {
        focusViewDelegate.setFocusDownId(downId);
    }

    @Override
    public void setFocusDownView(View focusDownView) {
        focusViewDelegate.setFocusDownView(focusDownView);
    }

    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener onPalaemonFocusListener) {
        // Listeners are stored in the delegate, not in this view, so replacing the delegate would
        // drop them.
        focusViewDelegate.setOnPalaemonFocusListener(onPalaemonFocusListener);
    }

    @Override
    public void setOnPalaemonKeyListener(PalaemonKeyListener onPalaemonKeyListener) {
        focusViewDelegate.setOnPalaemonKeyListener(onPalaemonKeyListener);
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {
        // Setter and getter both go to the delegate, so the value read back is whatever the
        // delegate holds.
        focusViewDelegate.setOnFocusRatio(onFocusRatio);
    }

    @Override
    public float getOnFocusRatio() {
        return focusViewDelegate.getOnFocusRatio();
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return focusViewDelegate.getOnFocusBgRes();
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource onFocusBgRes) {
        focusViewDelegate.setOnFocusBgRes(onFocusBgRes);
    }
}
