/*
 * Custom layout that inflates a recording indicator and plays its frame animation only while the
 * view is attached to a window. On attach the image's AnimationDrawable starts and on detach it
 * stops. Both also restart a 500 ms ValueAnimator whose lifecycle and update callbacks this class
 * receives itself.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalsaria.gonzalez.layout.GonFrameLayout;
import com.dalsaria.remotecontroller.R;

public class HomeRecordingView extends GonFrameLayout implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    private ValueAnimator animator;
    private ImageView recordingImage;

    public HomeRecordingView(Context context) {
        super(context);
        initView();
    }

    public HomeRecordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeRecordingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // One animator for the view's lifetime, with this view as both its lifecycle and update
        // listener.
        animator = new ValueAnimator();
        animator.setFloatValues(1);
        animator.setDuration(500);
        animator.addListener(this);
        animator.addUpdateListener(this);
        // Inflates into this view, so the image lookup on the next line finds a child of this
        // layout.
        inflate(getContext(), R.layout.recoding_view_home, this);
        recordingImage = findViewById(R.id.recoding_view_home_recording_iv);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // end() first finishes any run still going, firing onAnimationEnd, so start() begins a
        // fresh 500 ms run; the image's drawable must be an AnimationDrawable or the cast throws
        // ClassCastException.
        animator.end();
        animator.start();
        ((AnimationDrawable) recordingImage.getDrawable()).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The same restart happens on detach, after which the frame animation is stopped.
        animator.end();
        animator.start();
        ((AnimationDrawable) recordingImage.getDrawable()).stop();
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        setTipViewWidth(1);
    }

    private void setTipViewWidth(float fraction) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

    }

}
