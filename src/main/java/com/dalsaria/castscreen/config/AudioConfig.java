/*
 * Immutable audio encoding settings: each field is final and copied once from a builder in the
 * private constructor. Because the builder offers only build(), every instance, defaultConfig
 * included, holds the builder's initial values.
 */
package com.dalsaria.castscreen.config;

public final class AudioConfig {
    public final int sampleSize;
    public final int bitrate;
    public final int sampleRate;
    public final int channels;
    public final int maxInputSize;
    public final int aacProfile;
    public final String mimeType;
    public final int channelCount;
    public final boolean adtsEnabled;

    private AudioConfig(AudioConfigBuilder builder) {
        this.sampleSize = builder.sampleSize;
        this.bitrate = builder.bitrate;
        this.sampleRate = builder.sampleRate;
        this.channels = builder.channels;
        this.maxInputSize = builder.maxInputSize;
        this.aacProfile = builder.aacProfile;
        this.mimeType = builder.mimeType;
        this.channelCount = builder.channelCount;
        this.adtsEnabled = builder.adtsEnabled;
    }

    public static AudioConfig defaultConfig() {
        return new AudioConfigBuilder().build();
    }

    public static class AudioConfigBuilder {
        /**
         * These initial values are the only source of settings: 44100 Hz, two channels, the AAC
         * MIME type audio/mp4a-latm, and ADTS enabled; channels and channelCount are separate
         * fields that both start at 2.
         */
        private int sampleSize = 32;
        private int bitrate = 64;
        private int sampleRate = 44100;
        private int channels = 2;
        private int maxInputSize = 2;
        private int aacProfile = 0;
        private String mimeType = "audio/mp4a-latm";
        private int channelCount = 2;
        private boolean adtsEnabled = true;


        public AudioConfig build() {
            return new AudioConfig(this);
        }
    }
}
