/*
 * Turns a view's bounds into a window-coordinate Rect and resizes or shifts such rects for a focus
 * frame; each method except getGlobalRect changes and returns the Rect it is given.
 */
package com.dalsaria.palaemon.delegate;

import android.graphics.Rect;
import android.view.View;

import com.dalsaria.palaemon.interfaces.PalaemonFocusMove;

public class FocusRectCalculator implements PalaemonFocusMove {


    @Override
    public Rect getGlobalRect(View target) {
        // A 200x120 view at window position (100,50) gives (100,50,300,170).
        Rect rect = new Rect();
        int[] pos = new int[2];
        target.getLocationInWindow(pos);
        rect.left = pos[0];
        rect.right = rect.left + target.getWidth();
        rect.top = pos[1];
        rect.bottom = rect.top + target.getHeight();
        return rect;
    }

    @Override
    @Deprecated
    public Rect scaleRect(Rect rect, float ratio) {
        int w = rect.right - rect.left;
        int w2 = (int) (w * ratio);
        int h = rect.bottom - rect.top;
        int h2 = (int) (h * ratio);
        rect.right = rect.left + w2;
        rect.bottom = rect.top + h2;
        // Scales about the centre: width 200 at ratio 1.1 becomes 220, then the rect shifts left
        // by 10.
        rect.offset((int) (-((w2 - w) / 2f + 0.5f)), (int) (-((h2 - h) / 2f + 0.5f)));
        return rect;
    }

    @Override
    public Rect scaleRect(View source, Rect rect, float ratio) {
        // Grows only by the gap between ratio and the view's current scale: left 100, width 200,
        // scaleX 1 and ratio 1.1 give left 90 and right 310.
        rect.left = (int) (rect.left - (ratio - source.getScaleX()) * source.getWidth() / 2);
        rect.top = (int) (rect.top - (ratio - source.getScaleY()) * source.getHeight() / 2);
        rect.right = (int) (rect.left + source.getWidth() * ratio);
        rect.bottom = (int) (rect.top + source.getHeight() * ratio);
        return rect;
    }

    @Override
    public Rect offsetRect(Rect base, int dx, int dy) {
        base.offset(dx, dy);
        return base;
    }

}
