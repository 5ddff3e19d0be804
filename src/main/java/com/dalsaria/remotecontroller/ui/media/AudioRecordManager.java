package com.dalsaria.remotecontroller.ui.media;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to an AMR file and reports the loudness in decibels every 100 ms while
 * it runs.
 */
public class AudioRecordManager {

    public interface OnVoiceDecibelListener {
        void onVoiceDecibel(double decibel);
    }

    private static final long DECIBEL_INTERVAL = 100;

    private static AudioRecordManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private String outputFile;
    private OnVoiceDecibelListener onVoiceDecibelListener;

    private final Runnable decibelTask = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            int amplitude = recorder.getMaxAmplitude();
            double decibel = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
            if (onVoiceDecibelListener != null) {
                onVoiceDecibelListener.onVoiceDecibel(decibel);
            }
            handler.postDelayed(this, DECIBEL_INTERVAL);
        }
    };

    public static synchronized AudioRecordManager getInstance() {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    public void setOnVoiceDecibelListener(OnVoiceDecibelListener listener) {
        this.onVoiceDecibelListener = listener;
    }

    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;
    }

    public void startRecord() throws IOException {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(outputFile);
        recorder.prepare();
        recorder.start();
        handler.post(decibelTask);
    }

    public void stopRecord() {
        handler.removeCallbacks(decibelTask);
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Stops the recording and deletes its file.
     */
    public void cancelRecord() {
        try {
            stopRecord();
        } catch (RuntimeException ignored) {
            // stop() throws when nothing was recorded yet; the file is dropped either way.
        }
        if (outputFile != null) {
            new File(outputFile).delete();
        }
    }
}
