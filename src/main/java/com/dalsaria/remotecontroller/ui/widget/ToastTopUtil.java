/*
 * Shows a custom-layout toast pinned to the top of the screen. Its inner layout is sized to the
 * full screen width and 40 dp high. As with the bottom toast, one static Toast is kept, and each
 * call cancels the one still showing. On Android 10 and later the toast is pushed down by the
 * status bar height. On earlier releases it sits at offset 0.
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

public class ToastTopUtil {
    private static Toast toast = null;

    public static void show(Context context, String msg){

        if (msg == null || TextUtils.isEmpty(msg)){
            return;
        }

        View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast_top, null, false);
        TextView textView = toastView.findViewById(R.id.toast_content);
        textView.setText(msg);

        LinearLayout linearLayout = toastView.findViewById(R.id.test);
        // Width is the screen width in pixels and height is 40 dp converted to pixels, so the bar
        // spans the screen at a fixed height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(context), DensityUtils.dp2px(context, 40.0F));
        linearLayout.setLayoutParams(params);

        // Cancelling the earlier toast stops quick repeat calls from stacking up queued messages.
        if (toast != null){
            toast.cancel();
        }

        toast = new Toast(context.getApplicationContext());
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);

        //android 10.0适配，设置toast框框顶部偏移
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int statusBarHeight = statusBarHeight(context);
            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, statusBarHeight);
        }else {
            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        }

        // Asks for the toast view to be laid out as if the status bar were hidden.
        toast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        toast.show();
    }


    /**
     * 获得状态栏高度
     */
    private static int statusBarHeight(Context context) {
        /*
         * 获得状态栏高度
         */
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found. The method then returns -1, and
        // on Android 10 and later that -1 becomes the top offset.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
