package com.dalsaria.palaemon.view;

import com.dalsaria.gonzalez.view.GonBaseView;

/**
 * Holds the draw flag that subclasses pass to the delegate's onDraw.
 */
public class FocusDrawBase extends GonBaseView {
    public boolean draw;

    public void setDraw(boolean draw) {
        this.draw = draw;
    }
}
