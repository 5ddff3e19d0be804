package com.dalsaria.castscreen.pipeline.controller;

import android.media.AudioRecord;
import android.media.projection.MediaProjection;

import com.dalsaria.castscreen.audio.AudioCaptureThread;
import com.dalsaria.castscreen.audio.AudioRecordFactory;
import com.dalsaria.castscreen.audio.EncodedFrameListener;
import com.dalsaria.castscreen.config.AudioConfig;
import com.dalsaria.xlog.XLog;

/**
 * Records the audio that plays on the phone (through the MediaProjection) or, with playback
 * false, the microphone, and hands the encoded AAC frames to the sink.
 */
public class ProjectionCapture implements CaptureController {
    private static final String TAG = ProjectionCapture.class.getSimpleName();
    private final AudioConfig config = AudioConfig.defaultConfig();
    private final MediaProjection projection;
    private final boolean playback;
    private EncodedFrameListener sink;
    private AudioRecord audioRecord;
    private AudioCaptureThread captureThread;

    public ProjectionCapture(MediaProjection projection, boolean playback) {
        this.projection = projection;
        this.playback = playback;
    }

    @Override
    public void setSink(EncodedFrameListener output) {
        this.sink = output;
        if (captureThread != null) {
            captureThread.setCallback(output);
        }
    }

    @Override
    public synchronized void start() {
        try {
            audioRecord = playback ? AudioRecordFactory.createPlaybackRecord(config, projection)
                    : AudioRecordFactory.createAudioRecord(config);
            if (audioRecord == null) {
                return;
            }
            audioRecord.startRecording();
            captureThread = new AudioCaptureThread(audioRecord, config);
            captureThread.setCallback(sink);
            captureThread.start();
        } catch (Exception e) {
            XLog.logThrowable(TAG, "start: audio capture error :", e);
            stop();
        }
    }

    @Override
    public synchronized void stop() {
        if (captureThread != null) {
            captureThread.stopCapture();
            captureThread = null;
        }
        if (audioRecord != null) {
            try {
                audioRecord.stop();
                audioRecord.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            audioRecord = null;
        }
    }
}
