package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The FrameLayout of the screen-adapted (gonzalez) widget set, laid out by its own sizes.
 */
public class GonFrameLayout extends FrameLayout {

    public GonFrameLayout(Context context) {
        super(context);
    }

    public GonFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
