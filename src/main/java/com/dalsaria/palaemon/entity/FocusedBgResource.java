package com.dalsaria.palaemon.entity;

import com.dalsaria.palaemon.delegate.PalaemonFocusPaintViewDelegate;

/**
 * The focus highlight of a view: how it is drawn (drawType), its image (resId, or the preloaded
 * primary (type 1) or secondary (type 2) bitmap), the corner and cursor sizes and the offsets
 * around the view.
 */
public class FocusedBgResource {
    public PalaemonFocusPaintViewDelegate.DrawType drawType;
    public int resId;
    public int cornerLength;
    public int cursorWidth;
    public int cursorHeight;
    public int leftoffset;
    public int topOffset;
    public int rightOffset;
    public int bottomOffset;
    private int focusedBgType;
    private boolean drawWithAnimation = true;
    private boolean ignoreFocus;

    public FocusedBgResource(PalaemonFocusPaintViewDelegate.DrawType drawType, int resId, int cornerLength,
                             int cursorWidth, int cursorHeight, int leftoffset, int topOffset, int rightOffset, int bottomOffset) {
        this.drawType = drawType;
        this.resId = resId;
        this.cornerLength = cornerLength;
        this.cursorWidth = cursorWidth;
        this.cursorHeight = cursorHeight;
        this.leftoffset = leftoffset;
        this.topOffset = topOffset;
        this.rightOffset = rightOffset;
        this.bottomOffset = bottomOffset;
    }

    public int getFocusedBgType() {
        return focusedBgType;
    }

    public boolean isDrawWithAnimation() {
        return drawWithAnimation;
    }

    public void setDrawWithAnimation(boolean drawWithAnimation) {
        this.drawWithAnimation = drawWithAnimation;
    }

    public boolean isIgnoreFocus() {
        return ignoreFocus;
    }
}
