/*
 * Quadratic ease-out curve f(t) = t(2 − t): it starts fast and slows toward 1, e.g. 0.5 maps to
 * 0.75.
 */
package com.dalsaria.palaemon.config;

import android.animation.TimeInterpolator;

public class EaseOutInterpolator
        implements TimeInterpolator
{
    @Override
    public float getInterpolation(float input) {
        return input * (2.0F - input);
    }
}
