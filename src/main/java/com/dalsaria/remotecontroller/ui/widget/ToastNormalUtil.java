/*
 * Shows a short custom-layout toast near the bottom of the screen, stretched across its width. One
 * static Toast is kept, so each new message cancels the one still showing instead of queueing
 * behind it.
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
import com.dalsaria.remotecontroller.util.DisplayUtils;

//常规位置弹窗提示
public class ToastNormalUtil {

    private static Toast toast = null;
    public static void show(Context context, String msg){

        // A null or empty message shows nothing and leaves any current toast alone.
        if (msg == null || TextUtils.isEmpty(msg)){
            return;
        }

        View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast_normal, null, false);
        TextView textView = toastView.findViewById(R.id.toast_content);
        textView.setText(msg);


        if (toast != null){
            toast.cancel();
        }

        toast = new Toast(context.getApplicationContext());
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        // FILL_HORIZONTAL stretches the toast to the screen width. The 40 dp offset is converted
        // to pixels and measured up from the bottom edge.
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, DisplayUtils.dpToPx(40.0F));
        toast.show();
    }
}
