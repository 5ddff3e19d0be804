package com.dalsaria.gonzalez;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Scales sizes of the 1920x1080 design (the box's screen) to this screen.
 */
public class ScreenAdapter {
    private static final int BASE_WIDTH = 1920;
    private static final int BASE_HEIGHT = 1080;
    private static final ScreenAdapter INSTANCE = new ScreenAdapter();

    public static ScreenAdapter getInstance() {
        return INSTANCE;
    }

    public int getBaseWidth() {
        return BASE_WIDTH;
    }

    public int getBaseHeight() {
        return BASE_HEIGHT;
    }

    public int getScreenWidth() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    public int getScreenHeight() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public int scaleWidth(int px) {
        return px * getScreenWidth() / BASE_WIDTH;
    }

    public int scaleHeight(int px) {
        return px * getScreenHeight() / BASE_HEIGHT;
    }
}
