/*
 * Describes video-size presets together with shared encoding constants (I-frame interval 10, 12
 * frames per second); each instance holds a width, a height and a maximum bit rate that have no
 * setters.
 */
package com.dalsaria.remotecontroller.ui.magicscreen;

public class MagicScreenQuality {
    // i frame interval
    public final static int IFI = 10;
    public final static int FPS = 12;

    private int width;
    private int height;
    private int maxBitRate;

    public MagicScreenQuality(int width, int height, int maxBitRate) {
        this.width = width;
        this.height = height;
        this.maxBitRate = maxBitRate;
    }

    /**
     * Each preset's maximum bit rate is width × height × 3, for example 1280 × 720 × 3 =
     * 2,764,800.
     */
    public final static MagicScreenQuality lowestQuality = new MagicScreenQuality(640, 360, 640 * 360 * 3);
    public final static MagicScreenQuality lowerQuality = new MagicScreenQuality(960, 540, 960 * 540 * 3);
    public final static MagicScreenQuality normalQuality = new MagicScreenQuality(1280, 720, 1280 * 720 * 3);

    public int getMaxBitRate() {
        return maxBitRate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "MagicScreenQuality{" +
                "width=" + width +
                ", height=" + height +
                ", maxBitRate=" + maxBitRate +
                '}';
    }
}
