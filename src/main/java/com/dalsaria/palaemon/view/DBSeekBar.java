/*
 * Seek bar that keeps GonSeekBar's sliding behaviour and adds directional focus navigation by
 * handing every PalaemonFocusView call to a private ViewFocusDelegate2. Each constructor calls the
 * matching superclass constructor, creates the delegate through init() and, if XML attributes are
 * given, lets the delegate load them. No state is kept in this class, so neighbour targets,
 * listeners, focus ratio and focused background all live in the delegate.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonSeekBar;
import com.dalsaria.palaemon.delegate.ViewFocusDelegate2;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusView;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

/**
 * Seek bar that forwards every PalaemonFocusView call to a ViewFocusDelegate2,
 * keeping GonSeekBar's own behaviour otherwise.
 */
public class DBSeekBar extends GonSeekBar implements PalaemonFocusView {

    /**
     * Remains null until init() runs after the superclass constructor, so calls that arrive during
     * super construction cannot be forwarded.
     */
    ViewFocusDelegate2 focusViewDelegate;

    private void init() {
        // The delegate receives this seek bar as the view it manages.
        focusViewDelegate = new ViewFocusDelegate2(this);
    }

    public DBSeekBar(Context context) {
        // With no attributes there is nothing for loadAttributes to read, so this path sets up the
        // delegate only.
        super(context, null);
        init();
    }

    public DBSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Ordered after init() so the delegate exists when the XML attributes are handed to it.
        focusViewDelegate.loadAttributes(context, attrs);
    }

    public DBSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Whether the move succeeded is decided entirely by the delegate; this method only passes
        // its answer back.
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
        // Ids and views for each side are forwarded untouched, and any lookup or validation
        // happens in the delegate.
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
        // The ratio is stored in the delegate, and getOnFocusRatio reads it back from there.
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
