/*
 * Computes window-space rectangles for a view and adjusts them for zoom and movement;
 * getGlobalRect returns a new Rect, while the scale and offset methods change and return the Rect
 * passed in.
 */
package com.dalsaria.palaemon.delegate;

import android.graphics.Rect;
import android.view.View;

import com.dalsaria.palaemon.interfaces.PalaemonFocusMove;

public class PalaemonFocusMoveHelpDelegate implements PalaemonFocusMove {

    @Override
    public Rect getGlobalRect(View view) {
        Rect rect = new Rect();
        int[] locationLayout = new int[2];
        // Size comes from getWidth and getHeight, so the rect spans the view's laid-out size, not
        // its scaled size.
        view.getLocationInWindow(locationLayout);
        rect.left = locationLayout[0];
        rect.right = rect.left + view.getWidth();
        rect.top = locationLayout[1];
        rect.bottom = rect.top + view.getHeight();
        return rect;
    }


    @Override
    @Deprecated
    public Rect scaleRect(Rect rect, float scale) {
        int w = rect.right - rect.left;
        int scaled_w = (int) (w * scale);
        int h = rect.bottom - rect.top;
        int scaled_h = (int) (h * scale);

        rect.right = rect.left + scaled_w;
        rect.bottom = rect.top + scaled_h;

        int delta_w = scaled_w - w;
        int delta_h = scaled_h - h;

        // Shifts by half the growth, rounded, to keep the centre: width 100 at scale 1.1 becomes
        // 110 and moves left by 5.
        rect.offset(-(int) (delta_w / 2f + 0.5f), -(int) (delta_h / 2f + 0.5f));
        return rect;
    }

    @Override
    public Rect scaleRect(View view, Rect globalRect, float ratio) {
        // Growth is measured from the current scale: width 200, scaleX 1 and ratio 1.2 give deltaW
        // 20, so left moves back 20 and right ends 240 past the new left.
        float deltaW = (ratio - view.getScaleX()) * view.getWidth() / 2f;
        float deltaH = (ratio - view.getScaleY()) * view.getHeight() / 2f;

        globalRect.left = (int) (globalRect.left - deltaW);
        globalRect.top = (int) (globalRect.top - deltaH);
        globalRect.right = (int) (globalRect.left + (view.getWidth() * ratio));
        globalRect.bottom = (int) (globalRect.top + (view.getHeight() * ratio));
        return globalRect;
    }

    @Override
    public Rect offsetRect(Rect rect, int stepX, int stepY) {
        rect.offset(stepX, stepY);
        return rect;
    }
}
