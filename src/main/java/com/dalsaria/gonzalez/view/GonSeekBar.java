package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The SeekBar of the screen-adapted (gonzalez) widget set, laid out by its own sizes.
 */
public class GonSeekBar extends SeekBar {

    public GonSeekBar(Context context) {
        super(context);
    }

    public GonSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
