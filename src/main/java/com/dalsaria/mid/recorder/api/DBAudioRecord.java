/*
 * Wraps one lazily created Recorder singleton and drives it from the current AudioConfig.
 * startRecord builds the underlying AudioRecord on first use from the config's source, rate,
 * channel and format, then picks stream or file capture by the config's mode. stopRecord releases
 * the record, so the next start builds a fresh one.
 */
package com.dalsaria.mid.recorder.api;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import com.dalsaria.mid.recorder.config.AudioConfig;
import com.dalsaria.mid.recorder.config.AudioMode;

public class DBAudioRecord {

    private static DBAudioRecord mAudioRecord;

    private Recorder mRecorder = new Recorder();

    /**
     * Default: 8-bit mono PCM at 44100 Hz in MODE_ONLY_PCM with no PCM path or name, so file
     * capture returns early until both are set.
     */
    private AudioConfig mAudioConfig = new AudioConfig.Builder(AudioMode.MODE_ONLY_PCM)
            .source(MediaRecorder.AudioSource.DEFAULT)
            .rate(44100)
            .channel(AudioFormat.CHANNEL_IN_MONO)
            .format(AudioFormat.ENCODING_PCM_8BIT)
            .build();

    public static DBAudioRecord getInstance() {
        if (mAudioRecord == null) {
            mAudioRecord = new DBAudioRecord();
        }
        return mAudioRecord;
    }

    private DBAudioRecord() {
    }

    /**
     * 开始录音
     */
    public void startRecord() {
        // The record is built only when none exists, so audio settings changed after creation
        // apply only after stopRecord releases it.
        if (!mRecorder.isRecordCreated()) {
            mRecorder.createAudioRecord(
                    mAudioConfig.getAudioSource(),
                    mAudioConfig.getRate(),
                    mAudioConfig.getChannelConfig(),
                    mAudioConfig.getAudioFormat()
            );
        }

        // Modes other than the two handled below start no capture.
        int mode = mAudioConfig.getMode();

        //录音时流回调
        if (mode == AudioMode.MODE_STREAM_CALLBACK) {
            mRecorder.startStreamRecord(mAudioConfig.getListener());
        } else if (mode == AudioMode.MODE_ONLY_PCM) {    //录音时保存为pcm文件
            mRecorder.startFileRecord(mAudioConfig.getPcmFilePath(), mAudioConfig.getPcmFileName());
        }
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        mRecorder.stopRecording();
    }

    /**
     * 设置录音配置信息
     *
     * @param audioConfig config
     */
    public void setAudioConfig(AudioConfig audioConfig) {
        this.mAudioConfig = audioConfig;
    }

    /**
     * 默认录音配置信息
     *
     * @return config
     */
    public AudioConfig getDefaultAudioConfig() {
        return mAudioConfig;
    }
}
