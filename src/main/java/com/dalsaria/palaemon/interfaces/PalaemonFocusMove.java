package com.dalsaria.palaemon.interfaces;

import android.graphics.Rect;
import android.view.View;

/**
 * Computes the rects the focus highlight moves between.
 */
public interface PalaemonFocusMove {
    Rect getGlobalRect(View view);

    Rect scaleRect(View view, Rect rect, float ratio);

    Rect scaleRect(Rect rect, float ratio);

    Rect offsetRect(Rect rect, int dx, int dy);
}
