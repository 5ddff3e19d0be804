/*
 * Text view whose two methods replace its whole text with the drag-up or drag-down tip from string
 * resources, for callers tracking drag direction.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;

public class MotionTextView extends AppCompatTextView {
    public MotionTextView(Context context) {
        super(context);
    }

    public MotionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onDragUp() {
        // Calling either method overwrites any earlier text, so the last call wins.
        setText(getContext().getString(R.string.drag_up_tip));
    }

    public void onDragDown() {
        setText(getContext().getString(R.string.drag_down_tip));
    }
}
