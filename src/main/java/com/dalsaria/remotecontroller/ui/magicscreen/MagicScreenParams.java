/*
 * Holds the settings of one magic-screen element: name, type, tag, enabled flag, four margins,
 * radius, alpha, scale factors, order and screen width. Most fields can only be set, and only name
 * and screenWidth have getters.
 */
package com.dalsaria.remotecontroller.ui.magicscreen;

public class MagicScreenParams {
    private String name;
    private int type;
    private String tag;
    private boolean enabled;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    private int radius;
    private int alpha;
    /**
     * scaleX, scaleY and order are public and can be read or written directly. The scale fields
     * also have setters, and order has none.
     */
    public float scaleX;
    public float scaleY;
    public int order;
    /**
     * The only field besides name that can be read back through a getter.
     */
    private int screenWidth;

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }
}
