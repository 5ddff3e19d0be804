/*
 * Shows a short toast built from a custom layout, centred vertically and stretched across the
 * screen; null or empty text shows nothing. The one static toast is cancelled before each new one,
 * so a new message replaces the previous one.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaria.remotecontroller.R;

public class ToastCenterUtil {

    private static Toast toast;
    public static void show(Context context, String text) {
        if (text == null || TextUtils.isEmpty(text)) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast_center, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_content);
        tv.setText(text);
        if (toast != null) {
            toast.cancel();
        }
        // The toast is built on the application context, so it does not keep a reference to the
        // calling activity.
        toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();
    }



}
