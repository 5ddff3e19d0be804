/*
 * Static shortcuts that map sizes given in base-design pixels onto the current screen through the
 * ScreenAdapter singleton.
 */
package com.dalsaria.palaemon.util;

import com.dalsaria.gonzalez.ScreenAdapter;

public class ScaleUtils {
    public static int scaleWidth(int pixel) {
        return ScreenAdapter.getInstance().scaleWidth(pixel);
    }

    public static int scaleHeight(int pixel) {
        return ScreenAdapter.getInstance().scaleHeight(pixel);
    }

    /**
     * Scales by the ratio of the two shorter sides in integer math, multiplying first, e.g. 10 px
     * with a screen short side of 1080 and a base of 720 gives 10*1080/720 = 15.
     */
    public static int scaleMin(int pixel) {
        return pixel * Math.min(ScreenAdapter.getInstance().getScreenWidth(), ScreenAdapter.getInstance().getScreenHeight()) / Math.min(ScreenAdapter.getInstance().getBaseWidth(), ScreenAdapter.getInstance().getBaseHeight());
    }
}
