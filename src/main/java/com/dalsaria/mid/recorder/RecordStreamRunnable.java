package com.dalsaria.mid.recorder;

import android.media.AudioRecord;

import com.dalsaria.mid.recorder.callback.RecordStreamListener;

import java.util.Arrays;

/**
 * Hands each recorded PCM chunk to the listener.
 */
public class RecordStreamRunnable extends RecordLoop {
    private final RecordStreamListener listener;

    public RecordStreamRunnable(AudioRecord audioRecord, RecordStreamListener listener) {
        super(audioRecord);
        this.listener = listener;
    }

    @Override
    protected void onChunk(byte[] buffer, int length) {
        if (listener != null) {
            listener.onRecordStream(Arrays.copyOf(buffer, length));
        }
    }
}
