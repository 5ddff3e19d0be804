/*
 * Static helpers that read densities, strings, colors and screen size from the application's
 * resources, turning most failures into a default value instead of an exception.
 */
package com.dalsaria.remotecontroller.util;

import com.dalsaria.remotecontroller.RemoteControllerApplication;

public final class DisplayUtils {

    private static final String TAG = DisplayUtils.class.getSimpleName();

    /**
     * 不能被实例化
     */
    private DisplayUtils() {

    }


    /**
     * 根据DisplayMetrics将DP转为PX
     */
    public static int dpToPx(float dpSize) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28. Any failure
        // reading the metrics, such as the application instance not being set yet, yields 0.
        float density;
        try {
            density = RemoteControllerApplication.instance.getResources().getDisplayMetrics().density;
        } catch (Throwable t) {
            return 0;
        }
        return (int) (dpSize * density + 0.5F);
    }

    /**
     * 根据DisplayMetrics将SP转为PX
     */
    public static int spToPx(float spSize) {
        float scaleDensity;
        try {
            // scaledDensity includes the user's font-size setting; the same +0.5 rounding applies.
            scaleDensity = RemoteControllerApplication.instance.getResources().getDisplayMetrics().scaledDensity;
        } catch (Throwable t) {
            return 0;
        }
        return (int) (scaleDensity * spSize + 0.5F);
    }

    /**
     * 通过资源id得到相应的Sting
     */
    public static String getString(int id) {
        try {
            return RemoteControllerApplication.instance.getString(id);
        } catch (Throwable t) {
            // Falls back to an empty string, for example for an unknown resource id.
            return "";
        }
    }

    /**
     * 通过资源id得到相应的颜色
     */
    public static int getColor(int id) {
        try {
            return RemoteControllerApplication.instance.getResources().getColor(id);
        } catch (Throwable t) {
            // A failed lookup returns 0, which as a color int is fully transparent.
            return 0;
        }
    }

    /**
     * Unlike the helpers above, these two have no try/catch, so any failure reaches the caller.
     */
    public static int getScreenWidth(){
        return RemoteControllerApplication.instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(){
        return RemoteControllerApplication.instance.getResources().getDisplayMetrics().heightPixels;
    }


}
