/*
 * Declares three overloads of a: no argument, a Bitmap, or a path with a duration.
 */
package com.cjt2325.cameralibrary.a;

import android.graphics.Bitmap;

public interface d {

    void a();

    void a(Bitmap bitmap);

    void a(String path, long duration);
}
