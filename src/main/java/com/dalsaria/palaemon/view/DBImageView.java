/*
 * An image view that hands all focus navigation, focus targets, listeners, focus ratio and
 * focused-background handling to a ViewFocusDelegate2 built around itself. Each constructor runs
 * the superclass constructor, then creates the delegate. Only the constructors that receive an
 * AttributeSet also have the delegate read attributes from it. Every interface method forwards
 * straight to the delegate, so the focus state lives there and not in this view.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.palaemon.delegate.ViewFocusDelegate2;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusView;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

/**
 * Description 处理按键事件的ImageView
 */
public class DBImageView extends GonImageView implements PalaemonFocusView {

    /**
     * Stays null until initDelegate runs after the superclass constructor returns, so a delegating
     * method reached from inside the superclass constructor would find it unset.
     */
    ViewFocusDelegate2 delegate;

    public DBImageView(Context context) {
        // Passes null attributes, and loadAttributes is not called here, so a view built in code
        // starts with the delegate's defaults.
        super(context, null);

        initDelegate();
    }

    public DBImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDelegate();
        // Must follow initDelegate, because it is called on the delegate that initDelegate
        // assigns.
        delegate.loadAttributes(context, attrs);
    }


    public DBImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDelegate();
        delegate.loadAttributes(context, attrs);
    }


    private void initDelegate() {
        delegate = new ViewFocusDelegate2(this);
    }

    @Override
    public void requestPalaemonFocus() {
        delegate.requestPalaemonFocus();
    }

    @Override
    public boolean left() {
        // Each direction returns the delegate's result unchanged; this view adds no key handling
        // of its own.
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
        // Each direction can be set by id or by view, and both forms go straight to the delegate,
        // which decides how they are resolved.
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
        // The ratio is stored only in the delegate; getOnFocusRatio reads the same value back.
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
