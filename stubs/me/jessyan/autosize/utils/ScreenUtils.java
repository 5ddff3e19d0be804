// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served by any registry), written from this
// program's callers: each created Activity gets a density that maps the design width (meta-data
// design_width_in_dp, else 360) onto the screen width, unless it is cancelled; CustomAdapt activities
// choose their own base and size.
package me.jessyan.autosize.utils;

import android.app.Activity;
import android.graphics.Point;

public class ScreenUtils {
    /** {width, height} of the whole screen in pixels. */
    public static int[] getScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return new int[]{size.x, size.y};
    }
}
