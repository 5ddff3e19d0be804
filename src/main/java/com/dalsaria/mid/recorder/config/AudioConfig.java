/*
 * Holds recording settings built once through the nested Builder and then changeable in place
 * through the change methods, each of which returns the same instance for chaining. The Builder's
 * constructor fixes the mode; any field left unset keeps its Java default, 0 for ints and null for
 * strings and the listener. Because DBAudioRecord hands out its live instance from
 * getDefaultAudioConfig, change calls on it alter the settings read by the next startRecord.
 */
package com.dalsaria.mid.recorder.config;

import com.dalsaria.mid.recorder.callback.RecordStreamListener;

/**
 * 录音配置
 */

public class AudioConfig {

    /**
     * One of the AudioMode constants; DBAudioRecord reads it to choose between stream and file
     * capture.
     */
    private int mode;
    /**
     * This and the next three values go unchanged to AudioRecord when Recorder creates one; a
     * combination that getMinBufferSize rejects makes Recorder skip creation.
     */
    private int audioSource;
    private int rate;
    private int channelConfig;
    private int audioFormat;

    /**
     * Directory and name of the PCM output file; Recorder creates the directory when missing and
     * returns without recording if either is null or empty.
     */
    private String pcmFilePath;
    private String pcmFileName;

    /**
     * Stored and returned by the getters; DBAudioRecord.startRecord does not read them.
     */
    private String wavFilePath;
    private String wavFileName;

    /**
     * Receives captured data in MODE_STREAM_CALLBACK; it is passed to the stream runnable as is,
     * so it is null if never set.
     */
    private RecordStreamListener listener;

    private AudioConfig(Builder builder) {
        this.mode = builder.mode;
        this.audioSource = builder.source;
        this.rate = builder.rate;
        this.channelConfig = builder.channel;
        this.audioFormat = builder.format;
        this.pcmFilePath = builder.pcmFilePath;
        this.pcmFileName = builder.pcmFileName;
        this.wavFilePath = builder.wavFilePath;
        this.wavFileName = builder.wavFileName;
        this.listener = builder.listener;
    }

    public int getMode() {
        return mode;
    }

    public RecordStreamListener getListener() {
        return listener;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getRate() {
        return rate;
    }

    public String getPcmFileName() {
        return pcmFileName;
    }

    public String getPcmFilePath() {
        return pcmFilePath;
    }

    public String getWavFileName() {
        return wavFileName;
    }

    public String getWavFilePath() {
        return wavFilePath;
    }

    /**
     * Change methods write straight into this instance instead of building a copy, so every holder
     * of the reference sees the new value.
     */
    public AudioConfig changeMode(int mode) {
        this.mode = mode;
        return this;
    }

    public AudioConfig changeListener(RecordStreamListener listener) {
        this.listener = listener;
        return this;
    }

    public AudioConfig changeAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
        return this;
    }

    public AudioConfig changeAudioSource(int audioSource) {
        this.audioSource = audioSource;
        return this;
    }

    public AudioConfig changeRate(int rate) {
        this.rate = rate;
        return this;
    }

    public AudioConfig changeChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }

    public AudioConfig changePcmFilePath(String pcmFilePath) {
        this.pcmFilePath = pcmFilePath;
        return this;
    }

    public AudioConfig changePcmFileName(String pcmFileName) {
        this.pcmFileName = pcmFileName;
        return this;
    }

    public AudioConfig changeWavFilePath(String wavFilePath) {
        this.wavFilePath = wavFilePath;
        return this;
    }

    public AudioConfig changeWavFileName(String wavFileName) {
        this.wavFileName = wavFileName;
        return this;
    }


    /**
     * Collects values one setter at a time; build copies them into a new AudioConfig, so later
     * builder calls do not affect configs already built.
     */
    public static class Builder {
        private int mode;
        private int source;
        private int rate;
        private int channel;
        private int format;
        private String pcmFilePath;
        private String pcmFileName;
        private String wavFilePath;
        private String wavFileName;

        private RecordStreamListener listener;

        public Builder(int mode) {
            this.mode = mode;
        }

        public Builder source(int source) {
            this.source = source;
            return this;
        }

        public Builder rate(int rate) {
            this.rate = rate;
            return this;
        }

        public Builder channel(int channel) {
            this.channel = channel;
            return this;
        }

        public Builder format(int format) {
            this.format = format;
            return this;
        }

        public Builder pcmPath(String pcmFilePath) {
            this.pcmFilePath = pcmFilePath;
            return this;
        }

        public Builder pcmName(String pcmFileName) {
            this.pcmFileName = pcmFileName;
            return this;
        }

        public Builder wavPath(String wavFilePath) {
            this.wavFilePath = wavFilePath;
            return this;
        }

        public Builder wavName(String wavFileName) {
            this.wavFileName = wavFileName;
            return this;
        }

        public Builder setListener(RecordStreamListener listener) {
            this.listener = listener;
            return this;
        }

        public AudioConfig build() {
            return new AudioConfig(this);
        }
    }
}
