package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The button of the focus-managed widget set.
 */
public class DBButton extends Button {
    public DBButton(Context context) {
        super(context);
    }

    public DBButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
