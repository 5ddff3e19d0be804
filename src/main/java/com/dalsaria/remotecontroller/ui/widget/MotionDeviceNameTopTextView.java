/*
 * A text view that shortens long device names and is shown or hidden by drag callbacks.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class MotionDeviceNameTopTextView extends AppCompatTextView {
    public MotionDeviceNameTopTextView(Context context) {
        super(context);
    }

    public MotionDeviceNameTopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionDeviceNameTopTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //设置文本长度，超过15个字符展示为10个+...
    public void setText(String textStr) {
        // Null or empty input returns early, so the view keeps its previous text.
        if (TextUtils.isEmpty(textStr)){
            return;
        }
        if (textStr.length() <= 15){
            super.setText(textStr);
            return;
        }
        // For example, a 20-character name becomes its first 10 characters plus "...", 13 in all.
        // A 15-character name is shown whole.
        super.setText(textStr.substring(0,10)+ "...");
    }

    public void onDragUp() {
        setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE hides the text but keeps its layout space, so nearby views do not shift.
     */
    public void onDragDown() {
        setVisibility(View.INVISIBLE);
    }
}
