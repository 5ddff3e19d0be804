package com.dalsaria.palaemon.axis;

import com.dalsaria.gonzalez.GonScreenAdapter;

/**
 * Same scaling as Axis, but screen and design sizes come from the GonScreenAdapter singleton.
 */
public class AxisInner {
    public static int scaleX(int px) {
        return GonScreenAdapter.getInstance().scaleX(px);
    }

    public static int scaleY(int px) {
        return GonScreenAdapter.getInstance().scaleY(px);
    }

    public static int getWidth() {
        return GonScreenAdapter.getInstance().getScreenWidth();
    }

    public static int getHeight() {
        return GonScreenAdapter.getInstance().getScreenHeight();
    }

    /**
     * Ratio of the shorter screen side to the shorter default side, with integer truncation.
     */
    public static int scale(int px) {
        return px * Math.min(GonScreenAdapter.getInstance().getScreenWidth(), GonScreenAdapter.getInstance().getScreenHeight()) / Math.min(GonScreenAdapter.getInstance().getDefaultWidth(), GonScreenAdapter.getInstance().getDefaultHeight());
    }

}
