/*
 * Video capture and encoding settings produced by a nested builder. Unlike AudioConfig, the fields
 * are public and non-final, so callers can change width, height, bitrate or fps after build.
 * ProjectionScreenCapture sizes its virtual display from width and height.
 */
package com.dalsaria.castscreen.config;

public final class VideoConfig {
    public int height;
    public int width;
    public int maxHeight;
    public int maxWidth;
    public int minBps;
    public int maxBps;
    public int fps;
    public int iFrameInterval;
    public String mimeType;

    private VideoConfig(VideoConfigBuilder builder) {
        this.height = builder.height;
        this.width = builder.width;
        this.minBps = builder.minBps;
        this.maxBps = builder.maxBps;
        this.fps = builder.fps;
        this.iFrameInterval = builder.iFrameInterval;
        this.mimeType = builder.mimeType;
    }

    public static VideoConfig defaultConfig() {
        return new VideoConfigBuilder().build();
    }



    @Override
    public String toString() {
        // Labels iFrameInterval as ifi and mimeType as mime.
        return "VideoConfiguration{" +

                "height=" + height +
                ", width=" + width +
                ", maxHeight=" + maxHeight +
                ", maxWidth=" + maxWidth +
                ", minBps=" + minBps +
                ", maxBps=" + maxBps +
                ", fps=" + fps +
                ", ifi=" + iFrameInterval +
                ", mime='" + mimeType + '\'' +
                '}';
    }

    public static class VideoConfigBuilder {
        /**
         * Defaults describe a portrait frame, 720 wide by 1280 high, at 30 fps with the H.264 MIME
         * type video/avc. The builder has no setters, so build always yields these values.
         */
        private int height = 1280;
        private int width = 720;
        private int minBps = 400;
        private int maxBps = 1500;
        private int fps = 30;
        private int iFrameInterval = 1;
        private String mimeType = "video/avc";

        public VideoConfigBuilder() {
        }


        public VideoConfig build() {
            return new VideoConfig(this);
        }
    }
}
