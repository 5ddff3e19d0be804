/*
 * Scales a view uniformly from start to end with the duration from AnimConfig. Its property-anim
 * flag chooses between an ObjectAnimator and a view tween animation.
 */
package com.dalsaria.palaemon.config;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.ScaleAnimation;

public class ScaleAnimHelper {
    public static void animateScale(View view, float start, float end) {
        if (AnimConfig.getInstance().isPropertyAnim()) {
            // The property path changes the view's real scaleX and scaleY, so the end scale stays
            // without any fill-after setting.
            ObjectAnimator objectAnimator = ObjectAnimator
                    .ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofFloat("scaleX", start, end),
                            PropertyValuesHolder.ofFloat("scaleY", start, end));

            objectAnimator.setInterpolator(AnimConfig.getInstance().getInterpolator());
            objectAnimator.setDuration(AnimConfig.getInstance().getDuration())
                    .start();
        } else {
            // The pivot is the view's centre in its own coordinates, found by integer division,
            // e.g. a 101 px width pivots at 50. Size is read at call time, so a view not yet laid
            // out pivots at 0,0.
            ScaleAnimation scaleAnimation = new ScaleAnimation(start, end, start, end,
                    view.getWidth() / 2, view.getHeight() / 2);
            scaleAnimation.setDuration(AnimConfig.getInstance().getDuration());
            // A tween does not change the view's properties, so fill-after is what keeps the end
            // scale visible once it finishes.
            scaleAnimation.setFillAfter(true);
            view.startAnimation(scaleAnimation);
        }
    }
}
