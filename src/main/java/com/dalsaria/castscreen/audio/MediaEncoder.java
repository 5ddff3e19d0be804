/*
 * Pushes PCM frames through an audio MediaCodec and passes every encoded output buffer to an
 * EncodedFrameListener. start() must run before encodeFrame(), and stop() releases the codec. stop
 * and encodeFrame are both synchronized, so the codec cannot be released in the middle of a frame.
 * Each encodeFrame call queues at most one input and drains every output ready by then.
 */
package com.dalsaria.castscreen.audio;

import android.media.MediaCodec;

import com.dalsaria.castscreen.config.AudioConfig;
import com.dalsaria.castscreen.factory.AudioEncoderFactory;

import java.nio.ByteBuffer;

/**
 * 描述: 音频编码
 *
 */
public class MediaEncoder {

    /**
     * Reused for every dequeue, so a listener must copy what it needs from it, and from the
     * buffer, before returning.
     */
    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private EncodedFrameListener callback;
    private AudioConfig config;
    private MediaCodec codec;
    public MediaEncoder(AudioConfig config) {
        this.config = config;
    }

    public void setCallback(EncodedFrameListener callback) {
        this.callback = callback;
    }

    void start() {
        codec = AudioEncoderFactory.createAudioCodec(config);
        codec.start();
    }

    public synchronized void stop() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
    }

    synchronized void encodeFrame(byte[] data) {
        // After stop() the codec is null, and frames are dropped without notice.
        if (codec == null) {
            return;
        }
        //获取输入数据缓冲区数组
        ByteBuffer[] inputBuffers = codec.getInputBuffers();
        //获取输出数据缓冲区数组
        ByteBuffer[] outputBuffers = codec.getOutputBuffers();
        //12ms
        long timeout = 12 * 1000;
        //获取可用的输入buffer，返回可用buffer的下标index。
        int inputBufferId = codec.dequeueInputBuffer(timeout);
        // The timeout is in microseconds, so 12 * 1000 waits up to 12 ms. If no input buffer frees
        // up in time, this frame is dropped.
        if (inputBufferId >= 0) {
            //如果成功获取到了可用的输入buffer，将该buffer对应下标的ByteBuffer类型数据清空并填入最新的一帧数据。
            ByteBuffer inputBuffer = inputBuffers[inputBufferId];
            // clear() resets position and limit so put writes from index 0. Data longer than the
            // buffer's capacity would throw BufferOverflowException.
            inputBuffer.clear();
            //将data数组的全部数据填充inputBuffer
            inputBuffer.put(data);
            //将填充了数据的buffer加入上面构造的MediaCodec音频硬编码队列中。
            //开始进行编码，等待编码成功后，编码好的数据会被填入outputBufferId指定的buffer中。
            //第四个参数为本帧的时间戳，这里固定为0。
            long presentationTimeUs = 0;
            //最后一个参数为flag标志位。
            codec.queueInputBuffer(inputBufferId, 0, data.length, presentationTimeUs, 0);
        }

        // Only this first output dequeue waits up to 12 ms. Negative results, such as try-again or
        // format- and buffer-changed codes, end the drain.
        int outputBufferId = codec.dequeueOutputBuffer(bufferInfo, timeout);
        //循环获取输出buffer，直到为空
        while (outputBufferId >= 0) {
            ByteBuffer outputBuffer = outputBuffers[outputBufferId];

            if (callback != null) {
                // The buffer is only valid until releaseOutputBuffer below, so the callback must
                // consume or copy it synchronously.
                callback.onEncodedFrame(outputBuffer, bufferInfo);
            }
            //释放outputBufferId对应的buffer，这样可以再次利用。
            codec.releaseOutputBuffer(outputBufferId, false);

            //读取下一个可用的输出buffer，不考虑超时，如果获取不到就返回并进行下一次循环
            outputBufferId = codec.dequeueOutputBuffer(bufferInfo, 0);
        }
    }
}
