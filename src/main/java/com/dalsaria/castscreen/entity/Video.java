/*
 * Video payload carrying frame width, height and orientation, with a fixed log label.
 */
package com.dalsaria.castscreen.entity;

public class Video extends ContentData {
    public int width;
    public int height;
    public int orientation;

    @Override
    public String toString() {
        return "RTMP Video";
    }
}
