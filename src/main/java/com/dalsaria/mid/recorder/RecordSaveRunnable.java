package com.dalsaria.mid.recorder;

import android.media.AudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the recorded PCM to a file.
 */
public class RecordSaveRunnable extends RecordLoop {
    private final File file;
    private FileOutputStream output;

    public RecordSaveRunnable(AudioRecord audioRecord, File file) {
        super(audioRecord);
        this.file = file;
    }

    @Override
    protected void onChunk(byte[] buffer, int length) {
        try {
            if (output == null) output = new FileOutputStream(file);
            output.write(buffer, 0, length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onEnd() {
        try {
            if (output != null) output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
