package com.dalsaria.palaemon.interfaces;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Draws the focus highlight and slides it from rect to rect.
 */
public interface PalaemonFocusPaintView {
    void moveFocus(Rect newRect, Rect oldRect);

    void moveFocus(Rect targetRect);

    void moveFocus(Rect newRect, Rect oldRect, int duration);

    void moveFocus(View view, int offsetX, int offsetY);

    void hideFocusedViewMove();

    void showFocusedViewMove(View view);

    void onDraw(Canvas canvas);

    void onDraw(Canvas canvas, boolean draw);
}
