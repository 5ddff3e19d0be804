/*
 * Shows a short toast from a custom layout pinned to the top of the screen and stretched across
 * it; null or empty text shows nothing. The inner container is sized to the screen width and 40 dp
 * high. The previous static toast is cancelled first, so messages replace each other.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaria.remotecontroller.R;
import com.ralrerix.ralrerix_base_util.DensityUtils;

public class ToastUtil {

    private static Toast toast;
    public static void show(Context context, String text) {
        if (text == null || TextUtils.isEmpty(text)) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_content);
        tv.setText(text);
        LinearLayout test = view.findViewById(R.id.test);
        // Both sizes are in pixels: the full screen width, and 40 dp converted with the context's
        // density.
        LinearLayout.LayoutParams layPara = new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(context), DensityUtils.dp2px(context, 40.0f));
        test.setLayoutParams(layPara);
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // On API level 29 and above, the toast is pushed down by the status-bar height; below that
        // it sits at offset 0.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int statusBarHeight = statusBarHeight(context);
            toast.setGravity(Gravity.TOP| Gravity.FILL_HORIZONTAL, 0, statusBarHeight);
        }else{
            toast.setGravity(Gravity.TOP| Gravity.FILL_HORIZONTAL,0,0);
        }
        // This asks for the toast view to be laid out as if full screen, under the status bar
        // area.
        toast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        toast.show();
    }


    /**
     * This looks up the platform dimen "status_bar_height" by name. It returns -1 when that
     * resource is missing, which the caller then uses as a one-pixel upward offset.
     */
    private static int statusBarHeight(Context context) {
        int result = -1;
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
