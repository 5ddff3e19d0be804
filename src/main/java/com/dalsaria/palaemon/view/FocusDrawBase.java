/*
 * Base view for the focus-drawing views, holding a public draw flag that subclasses pass to their
 * paint delegate when drawing; setDraw only stores it and triggers no redraw.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonBaseView;

public class FocusDrawBase extends GonBaseView {
    public boolean draw;

    public FocusDrawBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusDrawBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }
}
