/*
 * A text view that shows a 16dp icon_angel in its right-hand slot after onDragUp and clears all
 * compound drawables on onDragDown.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.util.DisplayUtils;

public class MotionDeviceNameTextView extends AppCompatTextView {

    public MotionDeviceNameTextView(Context context) {
        super(context);
    }

    public MotionDeviceNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionDeviceNameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onDragUp() {
        Drawable left = ContextCompat.getDrawable(getContext(), R.mipmap.icon_angel);
        // setCompoundDrawables draws using the drawable's own bounds, so these must be set first,
        // here 16dp square converted to pixels.
        left.setBounds(0, 0, DisplayUtils.dpToPx(16.0F), DisplayUtils.dpToPx(16.0F));
        setCompoundDrawables(null, null, left, null);
    }

    public void onDragDown() {
        setCompoundDrawables(null, null, null, null);
    }

}
