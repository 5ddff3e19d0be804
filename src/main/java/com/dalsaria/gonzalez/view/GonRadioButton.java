package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * The RadioButton of the screen-adapted (gonzalez) widget set, laid out by its own sizes.
 */
public class GonRadioButton extends RadioButton {

    public GonRadioButton(Context context) {
        super(context);
    }

    public GonRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
