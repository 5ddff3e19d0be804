/*
 * Mirrors the Axis scaling but reads screen and base sizes from the ScreenAdapter singleton on
 * every call instead of caching them.
 */
package com.dalsaria.palaemon.axis;

import com.dalsaria.gonzalez.ScreenAdapter;

/**
 * Same scaling as Axis, but screen and design sizes come from the ScreenAdapter singleton.
 */
public class AxisInner {
    public static int scaleX(int px) {
        return ScreenAdapter.getInstance().scaleWidth(px);
    }

    public static int scaleY(int px) {
        return ScreenAdapter.getInstance().scaleHeight(px);
    }

    public static int getWidth() {
        return ScreenAdapter.getInstance().getScreenWidth();
    }

    public static int getHeight() {
        return ScreenAdapter.getInstance().getScreenHeight();
    }

    /**
     * Ratio of the shorter screen side to the shorter base side, in integer math after multiplying
     * by px.
     */
    public static int scale(int px) {
        return px * Math.min(ScreenAdapter.getInstance().getScreenWidth(), ScreenAdapter.getInstance().getScreenHeight()) / Math.min(ScreenAdapter.getInstance().getBaseWidth(), ScreenAdapter.getInstance().getBaseHeight());
    }

}
