/*
 * Holds process-wide scale-animation settings in a lazily created singleton whose fields have only
 * getters, so the defaults are what readers such as ScaleAnimHelper and the focus delegate see:
 * mode 0, 200 ms, an ease-out curve, tween rather than property animation, and no fill-after.
 */
package com.dalsaria.palaemon.config;

import android.animation.TimeInterpolator;

public final class AnimConfig {
	private static AnimConfig instance;
	/**
	 * Read by the focus delegate, where 0 stops showFocusedViewMove from scaling the highlight
	 * rect by a view's focus ratio.
	 */
	private int             scaleMode     = 0;
	private int             duration      = 200;
	/**
	 * Only the property-animation path in ScaleAnimHelper applies this curve.
	 */
	private TimeInterpolator interpolator = new EaseOutInterpolator();
	private boolean         fillAfter;
	private boolean         propertyAnim  = false;

	private AnimConfig() {
	}

	/**
	 * Creates the instance on the first call and hands back that same object on later calls.
	 */
	public static AnimConfig getInstance() {
		if (instance == null) {
			instance = new AnimConfig();
		}
		return instance;
	}

	/**
	 * scale模式
	 */
	public int getScaleMode() {
		return scaleMode;
	}

	/**
	 * scale动画执行时间
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * scale 动画 插值器
	 */
	public TimeInterpolator getInterpolator() {
		return interpolator;
	}

	/**
	 * scale动画模式
	 *
	 * @return true 属性动画 false 补间动画
	 */
	public boolean isPropertyAnim() {
		return propertyAnim;
	}

	public boolean isFillAfter() {
		return fillAfter;
	}
}
