package com.dalsaria.mid.recorder;

import android.media.AudioRecord;

/**
 * Starts the AudioRecord and hands each chunk read to onChunk until the record is stopped or
 * released.
 */
abstract class RecordLoop implements Runnable {
    protected final AudioRecord audioRecord;

    RecordLoop(AudioRecord audioRecord) {
        this.audioRecord = audioRecord;
    }

    @Override
    public void run() {
        int size = AudioRecord.getMinBufferSize(audioRecord.getSampleRate(),
                audioRecord.getChannelConfiguration(), audioRecord.getAudioFormat());
        byte[] buffer = new byte[Math.max(size, 1024)];
        try {
            audioRecord.startRecording();
            while (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) break;
                if (read > 0) onChunk(buffer, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onEnd();
    }

    protected abstract void onChunk(byte[] buffer, int length);

    protected void onEnd() {
    }
}
