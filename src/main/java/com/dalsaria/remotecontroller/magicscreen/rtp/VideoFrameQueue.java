/*
 * Buffers decoded video frames between a producer calling put and a consumer blocking in take, in
 * a bounded fair queue of 200. Two atomic counters follow the queue: the number of frames held and
 * the number of type-4 frames, which the existing comment marks as key frames. Before each insert,
 * abandonData checks the count against one third of the capacity. When the count is high, it fires
 * the too-much-data callback and removes frames to shrink the backlog. While the queue is stopped,
 * put discards type-5 frames; the flag has no other effect here.
 */
package com.dalsaria.remotecontroller.magicscreen.rtp;

import com.dalsaria.remotecontroller.magicscreen.player.VideoFrame;
import com.dalsaria.xlog.XLog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoFrameQueue implements IFrameQueue<VideoFrame> {

    /**
     * Capacity used only for the drop threshold: 200 / 3 = 66 in integer division, so dropping
     * starts once 66 frames are counted.
     */
    private int mFullQueueCount = NORMAL_FRAME_BUFFER_SIZE;

    /**
     * Tag
     */
    private final static String TAG = VideoFrameQueue.class.getSimpleName();

    /**
     * 队列最大容量
     */
    private final static int NORMAL_FRAME_BUFFER_SIZE = 200;

    /**
     * 队列是否开启
     */
    private volatile boolean isStart = false;

    /**
     * 队列总帧数
     */
    private AtomicInteger mTotalFrameCount = new AtomicInteger(0);

    /**
     * 关键帧总数
     */
    private AtomicInteger mKeyFrameCount = new AtomicInteger(0);

    /**
     * FrameQueue
     */
    private final ArrayBlockingQueue<VideoFrame> mFrameQueue = new ArrayBlockingQueue<>(NORMAL_FRAME_BUFFER_SIZE, true);

    /**
     * Optional listener, told each time the frame count reaches the drop threshold; it stays null
     * unless set.
     */
    private ITooMuchDataCallback mITooMuchDataCallback;

    public void setITooMuchDataCallback(ITooMuchDataCallback mITooMuchDataCallback) {
        this.mITooMuchDataCallback = mITooMuchDataCallback;
    }

    /**
     * 阻塞获取队列头.
     *
     * @return Frame
     */
    @Override
    public VideoFrame take() {
        // Stays null and is returned as null if the wait is interrupted.
        VideoFrame poll = null;
        try {
            poll = mFrameQueue.take();
            //类型4为关键帧
            if (poll.getType() == 4) {
                // The counters are decremented only after a frame is really taken, so they keep
                // matching what was put in.
                mKeyFrameCount.getAndDecrement();
            }
            mTotalFrameCount.getAndDecrement();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return poll;
    }

    @Override
    public void clear() {
        // Counters are zeroed before the queue is emptied, so a put running at the same moment can
        // leave them briefly out of step with the queue.
        mTotalFrameCount.set(0);
        mKeyFrameCount.set(0);
        if (mFrameQueue != null) {
            mFrameQueue.clear();
        }
    }

    @Override
    public void stop() {
        isStart = false;
    }

    @Override
    public boolean isStart() {
        return isStart;
    }

    @Override
    public void start() {
        isStart = true;
    }

    @Override
    public void put(VideoFrame frame) {
        XLog.debug(TAG, "put: " + isStart);
        // Type-4 frames are counted before the stopped-state check, which drops only type 5, so
        // every type-4 frame reaches the queue and its count.
        if (frame.getType() == 4) {
            mKeyFrameCount.getAndIncrement();
        }
        //未开启时丢弃类型为5的帧
        if (!isStart && frame.getType() == 5) {
            return;
        }
        //丢帧处理
        abandonData();
        // abandonData runs before the insert, so the size check sees the backlog without the new
        // frame.
        try {
            // Blocks while the queue holds 200 frames; the total is raised only after the insert
            // succeeds.
            mFrameQueue.put(frame);
            showLog("put frame " + mFrameQueue.size());
            mTotalFrameCount.getAndIncrement();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 当缓存数据达到{@link VideoFrameQueue#mFullQueueCount}的三分之一的时候再丢帧.
     */
    private void abandonData() {
        // With 66 or more frames counted, every later put triggers a drop pass until the count
        // falls below 66.
        if (mTotalFrameCount.get() >= mFullQueueCount / 3) {
            if (mITooMuchDataCallback != null) {
                mITooMuchDataCallback.toMuchVideoData();
            }
            showLog("队列里的帧数太多,开始丢帧..");
            boolean isOkInter = false;
            boolean isOkKey = false;
            boolean flag = false;
            // ArrayBlockingQueue iterators are weakly consistent, so removing frames inside this
            // loop does not throw. Frames ahead of the first type-5 frame are kept; from it
            // onward, every type-5 frame is removed, and type-4 frames are removed while more than
            // one is counted. For example, the queue 4,6,5,5,4,5 with a key count of 2 becomes
            // 4,6.
            for (VideoFrame frame : mFrameQueue) {
                if (!flag) {
                    showLog("丢掉了下一个KEY_FRAME前的所有INTER_FRAME..");
                }
                int type = frame.getType();
                if (type == 5) {
                    flag = true;
                }
                if (flag) {
                    if (type == 5) {
                        isOkInter = true;
                        mFrameQueue.remove(frame);
                        mTotalFrameCount.getAndDecrement();
                    } else if (type == 4 && mKeyFrameCount.get() > 1) {
                        isOkKey = true;
                        mFrameQueue.remove(frame);
                        showLog("丢掉了一个关键帧.. total" + mKeyFrameCount.get());
                        mTotalFrameCount.getAndDecrement();
                        mKeyFrameCount.getAndDecrement();
                    }
                }
            }
            //没有丢掉任何帧时移除第一个类型为6的帧
            if (!isOkInter && !isOkKey) {
                // Fallback when the loop removed nothing: only the first type-6 frame is dropped,
                // so each put shrinks the queue by at most one frame here.
                for (VideoFrame frame : mFrameQueue) {
                    if (frame.getType() == 6) {
                        mFrameQueue.remove(frame);
                        mTotalFrameCount.getAndDecrement();
                        break;
                    }
                }
            }
        }
    }

    private void showLog(String msg) {
        XLog.debug(TAG, "" + msg);
    }

    /**
     * Implemented by the owner of the queue to learn that the backlog has reached the drop
     * threshold.
     */
    public interface ITooMuchDataCallback {
        void toMuchVideoData();
    }
}
