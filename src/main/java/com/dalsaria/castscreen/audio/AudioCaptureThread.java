/*
 * Pulls PCM from an AudioRecord in a loop and hands each chunk to a MediaEncoder, which starts as
 * soon as this object is built. Encoded output reaches whatever listener is registered through
 * setCallback. stopCapture() ends the loop and releases the encoder. muted, paused and stopped are
 * volatile flags the loop rechecks on every pass.
 */
package com.dalsaria.castscreen.audio;

import android.media.AudioRecord;

import com.dalsaria.castscreen.config.AudioConfig;
import com.dalsaria.castscreen.stream.sender.file.FileSender;

import java.util.Arrays;

/**
 * 描述: 音频录制
 *
 */
public class AudioCaptureThread extends Thread {

    private byte[] buffer;
    private AudioRecord audioRecord;
    private int bufferSize;
    private volatile boolean muted;
    private volatile boolean paused;
    private volatile boolean stopped;
    private MediaEncoder encoder;

    public AudioCaptureThread(AudioRecord audioRecord, AudioConfig config) {
        //创建一个大小为 minBufSize 的buffer。
        bufferSize = AudioRecordFactory.getMinBufferSize(config);
        // The read buffer is exactly the minimum size the config allows, and every frame passed to
        // the encoder has this length.
        buffer = new byte[bufferSize];
        this.audioRecord = audioRecord;
        encoder = new MediaEncoder(config);
        encoder.start();

        if (debugDump) {
            pcmWriter = new FileSender("test.pcm");
            pcmWriter.open();
        }
    }

    public void setCallback(EncodedFrameListener callback) {
        encoder.setCallback(callback);
    }

    /**
     * Setting stopped first lets the loop exit after its current read. Nulling the encoder makes
     * the loop skip encoding for a read already in flight.
     */
    public void stopCapture() {
        stopped = true;
        MediaEncoder encoder = this.encoder;
        if (encoder != null) {
            encoder.stop();
            this.encoder = null;
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    private boolean debugDump = false;
    private FileSender pcmWriter;
    @Override
    public void run() {

        // 循环读取音频数据并编码
        while (!stopped) {
            //暂停
            while (paused) {
                // While paused, the thread polls once a second without reading, so resuming can
                // lag by up to a second.
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // read blocks until data arrives. Zero or negative results, which are error codes,
            // skip encoding for this pass.
            int size = audioRecord.read(buffer, 0, bufferSize); // read audio data to send
            if (size > 0) {
                if (muted) {
                    // Muting replaces the samples with silence but keeps feeding frames, so the
                    // encoded stream continues without gaps.
                    Arrays.fill(buffer, (byte) 0); // fill with zeroes
                }
                // Reads the field into a local copy, so a concurrent stopCapture that nulls it
                // cannot cause a null dereference between the check and the use.
                MediaEncoder encoder = this.encoder;
                if (encoder != null) {
                    // The whole buffer is passed, whatever the value of size.
                    encoder.encodeFrame(buffer);

                    if (debugDump) {
                        pcmWriter.write(buffer, 4, 0, 0);
                    }
                }
            }
        }

        // Cleanup
        if (debugDump) {
            pcmWriter.close();
        }
    }
}
