/*
 * Feeds encoded video frames to a receiver over TCP. write wraps each frame in a prioritized
 * holder and puts it into a frame queue that the connection drains. connect starts the TCP
 * connection on a new thread, and connection failures plus the queue's open and close events reach
 * the Transport callback through a poster. open starts the queue and a monitor thread that queues
 * an empty frame when no frame has been written for more than two seconds; close shuts down the
 * connection, the queue and the monitor.
 */
package com.dalsaria.castscreen.stream.sender.tcp;

import com.dalsaria.castscreen.codec.SafeRunnablePoster;
import com.dalsaria.castscreen.common.DeviceInfo2;
import com.dalsaria.castscreen.common.Holder;
import com.dalsaria.castscreen.common.RtmpVideoPacket;
import com.dalsaria.castscreen.stream.sender.Sender;
import com.dalsaria.castscreen.stream.sender.Transport;
import com.dalsaria.castscreen.stream.sender.control.Controller;
import com.dalsaria.castscreen.stream.sender.control.FrameBuffer;
import com.dalsaria.castscreen.stream.sender.control.Lifecycle2;
import com.dalsaria.castscreen.stream.sender.tcp.listener.ConnectionEvents;
import com.dalsaria.xlog.XLog;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class TcpSender implements Sender, Lifecycle2 {
    private static final String TAG = TcpSender.class.getSimpleName();
    private TcpConnection connection;
    private Controller frameQueue = new FrameBuffer();
    private Transport callback;
    private DeviceInfo2 config;

    private String host;
    private int port;
    private SafeRunnablePoster uiRunner = new SafeRunnablePoster();


    /**
     * Written by write and by the monitor, and read by the monitor thread without a lock, hence
     * volatile.
     */
    volatile long lastFrameTime = 0;

    private FrameTimeoutMonitor monitor;

    public TcpSender(DeviceInfo2 config) {

        connection = new TcpConnection();
        host = config.getIp();
        port = config.getPort();
        this.config = config;
        // Built here but not started; open shuts it down and starts a fresh monitor.
        this.monitor = new FrameTimeoutMonitor();

    }


    @Override
    public void open() {
        XLog.debug(TAG, "start: ");
        frameQueue.setLifecycle(this);
        frameQueue.start();
        if (monitor != null) {
            monitor.shutdown();
        }
        // A Thread can be started only once, so each open needs a new monitor instead of
        // restarting the old one.
        this.monitor = new FrameTimeoutMonitor();
        this.monitor.startMonitor();

    }

    /**
     * Synchronized because the monitor thread calls write too, so its empty frames and encoder
     * frames enter the queue one at a time.
     */
    @Override
    public synchronized void write(byte[] data, int type, int width, int height) {
        RtmpVideoPacket videoPacket = new RtmpVideoPacket();
        videoPacket.setData(data);
        videoPacket.height = height;
        videoPacket.width = width;
        XLog.debug(TAG, "data.length:" + data.length);
        Holder<RtmpVideoPacket> holder = null;
        // frame type -> queue priority
        if (type == 2) {
            holder = new Holder<>(videoPacket, type, 4);
        } else if (type == 5) {
            holder = new Holder<>(videoPacket, type, 2);
        } else if (type == 6) {
            holder = new Holder<RtmpVideoPacket>(videoPacket, type, 3);
        } else if (type == 7) {
            holder = new Holder<RtmpVideoPacket>(videoPacket, type, 5);
        } else if (type == 4) {
            holder = new Holder<RtmpVideoPacket>(videoPacket, type, 1);
        }

        // Any type other than 2, 4, 5, 6 or 7 leaves holder null; the frame is dropped and
        // lastFrameTime is left unchanged.
        if (holder == null) {
            return;
        }

        byte[] dat = videoPacket.getData();
        XLog.debug("EncodeTime", "putFrame : " + (dat == null || dat.length == 0 ? "null" : dat[dat.length - 1] + "") + " time:" + System.currentTimeMillis());
        XLog.debug("EncodeTime", "putFrame : type:" + type);
        // Resetting the time here means the monitor fills only gaps of more than two seconds
        // between real frames.
        lastFrameTime = System.currentTimeMillis();
        frameQueue.setMediaInfo(holder);
    }

    @Override
    public void close() {
        XLog.debug(TAG, "stop: ");
        connection.close();
        frameQueue.stop();
        if (monitor != null) {
            monitor.shutdown();
            monitor = null;
        }
    }

    /**
     * Every failure or disconnect event ends in onDeviceDisconnected on the callback; success
     * events are only logged.
     */
    private ConnectionEvents socketListener = new ConnectionEvents() {

        @Override
        public void onSocketConnected() {
            XLog.debug(TAG, "onSocketConnectSuccess");
        }

        @Override
        public void onSocketConnectFail() {
            XLog.debug(TAG, "onSocketConnectFail");
            notifyConnectFailure();
        }

        @Override
        public void onTcpConnected() {
            XLog.debug(TAG, "onTcpConnectSuccess");
        }

        @Override
        public void onTcpConnectFail() {
            XLog.debug(TAG, "onTcpConnectFail");
            notifyConnectFailure();
        }

        @Override
        public void onSocketDisconnected() {
            XLog.debug(TAG, "onSocketDisconnect");
            notifyConnectFailure();
        }
    };

    @Override
    public void setSource(String error) {
        XLog.error(TAG, "error: " + error);
        if (socketListener != null) {
            socketListener.onSocketConnectFail();
        }
    }

    /**
     * The frame queue is attached before the connection starts; the connect itself runs on a new
     * thread, so this call returns at once.
     */
    public void connect() {
        XLog.debug(TAG, "connect: ");
        connection.setFrameQueue(frameQueue);
        new Thread(new Runnable() {
            @Override
            public void run() {
                XLog.debug(TAG, "connectNotInUi: ");
                doConnect();
            }
        }).start();
    }

    /**
     * Synchronized so that overlapping connect calls set up and open the connection one after
     * another.
     */
    private synchronized void doConnect() {
        connection.setConnectionEvents(socketListener);
        connection.setConfig(config);
        connection.connect(host, port);
    }


    @Override
    public void onOpen() {
        uiRunner.post(new Runnable() {
            @Override
            public void run() {
                callback.startSending();
            }
        });
    }

    @Override
    public void onClose() {
        uiRunner.post(new Runnable() {
            @Override
            public void run() {
                callback.stopSending();
            }
        });
    }

    private void notifyConnectFailure() {
        uiRunner.post(new Runnable() {
            @Override
            public void run() {
                callback.onDeviceDisconnected(config);
            }
        });
    }

    public void setCallback(Transport callback) {
        this.callback = callback;
    }


    // Queues an empty frame whenever no frame was written within the interval.
    private class FrameTimeoutMonitor extends Thread {
        int intervalMs = 2000;
        volatile boolean running = true;
        private ReentrantLock lock = new ReentrantLock();
        public Condition wakeup = lock.newCondition();

        /**
         * Signals under the lock so that a run waiting in waitInterval wakes before the full
         * interval ends.
         */
        public void shutdown() {
            lock.lock();
            wakeup.signal();
            lock.unlock();
            running = false;
        }

        public void startMonitor() {
            super.start();
        }


        /**
         * Returns after the given time, after a signal from shutdown, or after an interrupt, which
         * is only logged.
         */
        private void waitInterval(long time, TimeUnit unit) {
            lock.lock();
            try {
                wakeup.await(time, unit);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            lock.unlock();
        }


        @Override
        public void run() {
            while (running) {
                long nowTime = System.currentTimeMillis();
                long lastFrameTimeGap = nowTime - lastFrameTime;
                // Example: a last frame at 0 ms and checks at 1999 ms and 3999 ms give gaps of
                // 1999 (no action) and 3999, so an empty type-5 frame is queued and an idle gap
                // can approach four seconds.
                if (lastFrameTimeGap > intervalMs) {
                    write(new byte[0], 5, 0, 0);
                    lastFrameTime = nowTime;
                    XLog.debug(TAG, "NoNewFrameMonitor : send empty frame");
                }
                waitInterval(intervalMs, TimeUnit.MILLISECONDS);
            }
        }
    }

}
