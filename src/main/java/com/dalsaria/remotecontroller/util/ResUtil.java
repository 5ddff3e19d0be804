/*
 * Static helpers that read resources and display metrics through the application's global instance
 * and convert between dp, sp and pixel units. Most getters catch any Throwable, including one from
 * an application instance that is not yet set, and return a fallback value instead of throwing.
 * The fallbacks are 0, "", an empty array, a transparent drawable or null, and callers should
 * treat them as "not found". getWindowWidth, getWindowHeight, recycleBitmap and getArrayInteger
 * have no such guard and let exceptions through.
 */
package com.dalsaria.remotecontroller.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.remotecontroller.RemoteControllerApplication;

/**
 * 资源获取及转换
 */
public final class ResUtil {

    private static final String TAG = ResUtil.class.getSimpleName();

    private ResUtil() {
    }

    /**
     * 尺寸和分辨率装换
     */
    public static int px2GonX(int value) {
        return ScreenAdapter.getInstance().scaleWidth(value);
    }

    /**
     * 尺寸和分辨率装换
     */
    public static int px2GonY(int value) {
        return ScreenAdapter.getInstance().scaleHeight(value);
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int dip2px(float dipValue) {
        final float scale;
        try {
            scale = RemoteControllerApplication.instance.getResources().getDisplayMetrics().density;
        } catch (Throwable e) {
            return 0;
        }
        // Adding 0.5 before the int cast rounds to the nearest value for positive results: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28. Negative results truncate toward zero
        // instead.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    public static int sp2px(float spValue) {
        final float fontScale;
        try {
            fontScale = RemoteControllerApplication.instance.getResources().getDisplayMetrics().scaledDensity;
        } catch (Throwable e) {
            return 0;
        }
        // scaledDensity includes the user's font-size setting, so sp sizes follow that setting
        // while dip2px does not.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     */
    public static int px2dip(float pxValue) {
        final float scale;
        try {
            scale = RemoteControllerApplication.instance.getResources().getDisplayMetrics().density;
        } catch (Throwable e) {
            return 0;
        }
        // Uses the same rounding in reverse: 100px at density 2.75 gives 36.36 + 0.5, which is
        // cast to 36.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * String
     */
    public static String getString(int id) {
        try {
            return RemoteControllerApplication.instance.getString(id);
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getString(int id, Object... formatArgs) {
        try {
            return RemoteControllerApplication.instance.getString(id, formatArgs);
        } catch (Throwable e) {
            return "";
        }
    }

    public static String[] getArrayString(int id) {
        try {
            return RemoteControllerApplication.instance.getResources().getStringArray(id);
        } catch (Throwable e) {
            return new String[0];
        }
    }

    /**
     * color
     */
    public static int getColor(int id) {
        try {
            return RemoteControllerApplication.instance.getResources().getColor(id);
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * color state
     */
    public static ColorStateList getColorStateList(int id) {
        try {
            return RemoteControllerApplication.instance.getResources().getColorStateList(id);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Dimension
     */
    public static float getDimension(int id) {
        try {
            return RemoteControllerApplication.instance.getResources().getDimension(id);
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Dimension pixel size
     */
    public static float getDimensionPixelSize(int id) {
        try {
            // Returns the framework's whole-pixel size widened to float, unlike getDimension,
            // which keeps the fraction.
            return RemoteControllerApplication.instance.getResources().getDimensionPixelSize(id);
        } catch (Throwable e) {
            return 0;
        }
    }


    /**
     * Drawable
     */
    public static Drawable getDrawable(int id) {
        try {
            return ContextCompat.getDrawable(RemoteControllerApplication.instance, id);
        } catch (Throwable e) {
            // A fully transparent ColorDrawable is returned on failure, so callers never receive
            // null from this method.
            return new ColorDrawable(0);
        }
    }

    /**
     * Bitmap
     */
    public static Bitmap getBitmap(int id) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // RGB_565 stores 2 bytes per pixel with no alpha channel, which halves memory compared
            // with ARGB_8888 but drops transparency. A sample size of 1 decodes at full
            // resolution.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeResource(RemoteControllerApplication.instance.getResources(),
                    id, options);
        } catch (Throwable e) {
            return null;
        }
    }

    public static void setDrawable(View view, Drawable d) {
        try {
            view.setBackground(d);
        } catch (Throwable e) {
        }
    }

    public static void setBitmap(Context context, View view, Bitmap background) {
        try {
            // The context's resources set the drawable's density for scaling.
            view.setBackground(new BitmapDrawable(context.getResources(), background));
        } catch (Throwable e) {
        }
    }

    public static int getWindowWidth() {
        return RemoteControllerApplication.instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight() {
        return RemoteControllerApplication.instance.getResources().getDisplayMetrics().heightPixels;
    }

    public static void recycleBitmap(Bitmap... bitmaps) {
        for (Bitmap b : bitmaps) {
            if (b != null && !b.isRecycled()) {
                // The isRecycled check skips bitmaps that are already freed; a recycled bitmap
                // must not be drawn afterwards.
                b.recycle();
            }
        }
    }

    public static int[] getArrayInteger(int id, int defaultValue) {
        //加载文件
        TypedArray ta = RemoteControllerApplication.instance.getResources().obtainTypedArray(id);
        //获取数据
        int[] intArray = RemoteControllerApplication.instance.getResources().getIntArray(id);
        //将integer值依次取出，保存到intArray中
        for (int i = 0; i < intArray.length; i++) {
            // Entries that are not resource references get defaultValue.
            intArray[i] = ta.getResourceId(i, defaultValue);
        }
        // A TypedArray must be recycled once it has been read so the framework can reuse it.
        ta.recycle();
        return intArray;
    }
}
