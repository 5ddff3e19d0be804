/*
 * Caches scaled density, screen width and screen height in static fields filled by
 * initScreenMetrics; until that runs, they hold 0.
 */
package com.dalsaria.remotecontroller.util;

import android.util.DisplayMetrics;

import com.dalsaria.remotecontroller.RemoteControllerApplication;

public class ScreenInfo {

    private static float scaledDensity;
    private static int screenWidth;
    private static int screenHeight;

    public static void initScreenMetrics(){
        DisplayMetrics dm = RemoteControllerApplication.instance
                .getResources().getDisplayMetrics();
        scaledDensity = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        // A reported height of 672 is stored as 720 and 1008 as 1080; any other height is kept as
        // reported.
        if (dm.heightPixels == 672){
            screenHeight = 720;
        }else if (dm.heightPixels == 1008){
            screenHeight = 1080;
        }else {
            screenHeight = dm.heightPixels;
        }
    }
}
