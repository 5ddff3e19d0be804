package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The View of the screen-adapted (gonzalez) widget set, laid out by its own sizes.
 */
public class GonBaseView extends View {

    public GonBaseView(Context context) {
        super(context);
    }

    public GonBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
