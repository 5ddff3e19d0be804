package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The LinearLayout of the screen-adapted (gonzalez) widget set, laid out by its own sizes.
 */
public class GonLinearLayout extends LinearLayout {

    public GonLinearLayout(Context context) {
        super(context);
    }

    public GonLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
