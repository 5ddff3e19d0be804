/*
 * Runs small view animations: a one-shot vertical slide, an endless slight tilt, and a three-phase
 * loading indicator that cycles a TextView through string resources. The indicator's animator
 * lives in the static dotAnimator, so only one indicator runs at a time: starting a new one
 * cancels the old, and stopLoadingDots cancels whichever is running.
 */
package com.dalsaria.remotecontroller.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.util.DebugLog;

public class ViewAnimUtils {

    /**
     * Animates the view's translationY property from fromY to toY over time milliseconds, leaving
     * the view at toY.
     */
    public static void animateTranslationY(View view, float fromY, float toY, long time) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        anim.setDuration(time);
        anim.start();
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }


    /**
     * Tilts from 0 to -5 degrees around the view's top-left corner (the two-argument
     * RotateAnimation pivots at 0,0), over 400 ms with anticipate-overshoot easing after a 3000 ms
     * start offset, restarting with no repeat limit. A null view is ignored.
     */
    public static void startRotateAnimation(View animView) {
        if (animView == null) return;
        DebugLog.log(animView.getWidth() + "--" + animView.getHeight());
        RotateAnimation anim = new RotateAnimation(0.0f, -5.0f);
        anim.setDuration(400);
        anim.setStartOffset(3000);
        AnticipateOvershootInterpolator lin = new AnticipateOvershootInterpolator();
        anim.setInterpolator(lin);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.RESTART);
        animView.startAnimation(anim);
    }

    public static ValueAnimator dotAnimator;

    public static void startLoadingDots(final TextView tv) {
        // Cancelling first stops an earlier indicator from writing into its TextView alongside the
        // new one.
        stopLoadingDots();
        dotAnimator = new ValueAnimator();
        dotAnimator.setDuration(480);
        dotAnimator.setInterpolator(new LinearInterpolator());
        dotAnimator.setTarget(null);
        dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dotAnimator.setRepeatMode(ValueAnimator.RESTART);
        // Over 480 ms the value runs linearly from 0 to 48; divided by 16, this gives phases 0, 1
        // and 2 of about 160 ms each.
        dotAnimator.setFloatValues(0f, 48f);
        dotAnimator.addUpdateListener(animation -> updateDotText(tv, animation));
        dotAnimator.start();
    }

    private static void updateDotText(TextView tv, ValueAnimator animation) {
        float variableWidth = (float) animation.getAnimatedValue();
        // A value of exactly 48 gives phase 3, which matches no case and leaves the text
        // unchanged.
        switch ((int) (variableWidth / 16)) {
            case 0:
                tv.setText(tv.getContext().getString(R.string.movie_dot3));
                break;
            case 1:
                tv.setText(tv.getContext().getString(R.string.movie_dot1));
                break;
            case 2:
                tv.setText(tv.getContext().getString(R.string.movie_dot2));
                break;
        }
    }

    public static void stopLoadingDots() {
        // Nothing happens unless an animator is running; the field keeps the cancelled animator.
        if (dotAnimator != null && dotAnimator.isRunning()) {
            dotAnimator.cancel();
        }
    }
}
