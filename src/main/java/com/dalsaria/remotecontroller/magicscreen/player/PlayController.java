/*
 * Builds one decode pipeline per start(): a new decoder from the factory, set up with the stored
 * PlayInfo, and a DecodeThread reading the shared frame queue. stop() asks the thread to finish,
 * then empties and stops the queue; the thread releases its decoder itself.
 */
package com.dalsaria.remotecontroller.magicscreen.player;

import com.dalsaria.remotecontroller.magicscreen.decoder.VideoDecoder;
import com.dalsaria.remotecontroller.magicscreen.factory.Factory;
import com.dalsaria.remotecontroller.magicscreen.rtp.IFrameQueue;
import com.dalsaria.xlog.XLog;

public class PlayController {
    private static final String TAG = PlayController.class.getSimpleName();
    private DecodeThread playThread;
    private VideoDecoder decoder;
    private PlayListener listener;
    private Factory<VideoDecoder> decoderFactory;
    private IFrameQueue<VideoFrame> frameQueue;
    public void setListener(PlayListener listener) {
        this.listener = listener;
    }

    public PlayController(Factory<VideoDecoder> factory, IFrameQueue<VideoFrame> queue) {
        this.frameQueue = queue;
        this.decoderFactory = factory;
    }

    private PlayInfo playInfo;

    public void setPlayInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    public int start() {
        XLog.debug(TAG, "startPlay: ");
        decoder = decoderFactory.create();
        decoder.setPlayInfo(playInfo);
        XLog.debug(TAG, "startPlay: mVideoFrameQueue " + frameQueue);
        playThread = new DecodeThread(decoder, frameQueue);
        playThread.setPlayInfo(playInfo);
        playThread.start();
        // DecodeThread.start() sets isRunning() from decoder.start() before the thread runs, so
        // this returns 0 when the decoder started and -1 otherwise.
        return playThread.isRunning() ? 0 : -1;
    }

    public void stop() {
        XLog.debug(TAG, "stopPlay: ");
        if (playThread != null) {
            playThread.shutdown();

        }
        // shutdown() does not wait for the thread, so the queue is cleared and stopped while the
        // thread may still be taking from it.
        frameQueue.clear();
        frameQueue.stop();
    }

    public interface PlayListener {
    }


}
