/*
 * Scales pixel sizes from a 1920 by 1080 design layout to the device screen and back, using screen
 * metrics cached by init. init must run first: until then the cached sizes are 0, so the scale
 * methods return 0 and toDesignX and toDesignY divide by zero.
 */
package com.dalsaria.palaemon.axis;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * @describe 计算缩放比例
 */
@Deprecated
public class Axis {

    private static int width = 1920;
    private static int height = 1080;


    private static int screenWidth;
    private static int screenHeight;
    private static float scaledDensity;

    public static void init(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        scaledDensity = displayMetrics.scaledDensity;

        // Reported heights of 672 and 1008 are replaced by 720 and 1080 before any scaling.
        if (screenHeight == 672) {
            screenHeight = 720;
        } else if (screenHeight == 1008) {
            screenHeight = 1080;
        }
    }


    public static int scaleX(int px) {
        return screenWidth * px / width;
    }


    public static int scaleY(int px) {
        return screenHeight * px / height;
    }

    public static int getWidth() {
        return screenWidth;
    }

    public static int getHeight() {
        return screenHeight;
    }

    public static float getScaledDensity() {
        return scaledDensity;
    }

    public static int toDesignX(int px) {
        return px * width / screenWidth;
    }

    public static int toDesignY(int px) {
        return px * height / screenHeight;
    }

    public static int scale(int px) {
        // Uses the shorter side of each size: a 1280 by 720 screen gives scale(30) = 30 * 720 /
        // 1080 = 20; multiplying before dividing keeps integer precision.
        return px * Math.min(screenWidth, screenHeight) / Math.min(width, height);
    }

    public static void adaptionTextSize(TextView view, int size) {
        view.setTextSize(scale(size) / getScaledDensity());

    }

    public static int scaleTextSize(int size) {
        return (int) (scale(size) / getScaledDensity());
    }

}
