/*
 * Radio button that joins directional focus navigation by handing all PalaemonFocusView state to a
 * ViewFocusDelegate2 built around itself. Construction runs in a fixed order: the GonRadioButton
 * constructor runs first, then init() creates the delegate, and only then, when an AttributeSet is
 * present, the delegate reads it. Every later call, including the four moves, the neighbour
 * setters, the listeners and the focus ratio and background, goes to that one delegate, so it
 * holds all focus state.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonRadioButton;
import com.dalsaria.palaemon.delegate.ViewFocusDelegate2;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusView;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

/**
 * Radio button that forwards its whole PalaemonFocusView interface to one
 * ViewFocusDelegate2; this class adds no focus logic of its own.
 */
public class DBRadioButton extends GonRadioButton implements PalaemonFocusView {

    /**
     * Assigned only in init(), so it stays null until the superclass constructor has returned; any
     * forwarding method reached before that would throw a NullPointerException.
     */
    ViewFocusDelegate2 focusViewDelegate;

    private void init() {
        // Passing this binds the delegate to this button, so the delegate acts on the view that
        // owns it.
        focusViewDelegate = new ViewFocusDelegate2(this);
    }

    public DBRadioButton(Context context) {
        // A null AttributeSet goes upward and loadAttributes is skipped, so a button built in code
        // gets its focus settings only through the setters below.
        super(context, null);
        init();
    }

    public DBRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Must come after init(), because before it the field is still null.
        focusViewDelegate.loadAttributes(context, attrs);
    }

    public DBRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        focusViewDelegate.loadAttributes(context, attrs);
    }

    @Override
    public void requestPalaemonFocus() {
        focusViewDelegate.requestPalaemonFocus();
    }

    @Override
    public boolean left() {
        // The boolean is returned unchanged from the delegate; up, right and down follow the same
        // one-line pattern.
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
        // Each direction has an id form and a View form, and both are passed on as given; the
        // delegate alone decides what happens when both are set.
        focusViewDelegate.setFocusLeftId(leftId);
    }

    @Override
    public void setFocusLeftView(View focusLeftView) {
        focusViewDelegate.setFocusLeftView(focusLeftView);
    }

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
        focusViewDelegate.setOnPalaemonFocusListener(onPalaemonFocusListener);
    }

    @Override
    public void setOnPalaemonKeyListener(PalaemonKeyListener onPalaemonKeyListener) {
        focusViewDelegate.setOnPalaemonKeyListener(onPalaemonKeyListener);
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {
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
