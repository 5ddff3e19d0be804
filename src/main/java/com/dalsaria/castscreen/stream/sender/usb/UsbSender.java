/*
 * Sends encoded screen frames to a USB accessory. The constructor opens the accessory descriptor,
 * open starts a FrameBuffer controller and a watchdog thread, and write wraps each frame in a
 * packet holder for the controller. connect hands the controller, the device info and the
 * descriptor to a UsbConnection. Connection failures and drops, plus the controller's open and
 * close callbacks, reach the Transport session listener through runnables posted on a
 * SafeRunnablePoster.
 */
package com.dalsaria.castscreen.stream.sender.usb;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.dalsaria.castscreen.codec.SafeRunnablePoster;
import com.dalsaria.castscreen.codec.UsbAccessoryManager;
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

public class UsbSender implements Sender, Lifecycle2 {

    private static final String TAG = UsbSender.class.getSimpleName();
    private Transport sessionListener;
    /**
     * If openAccessory returns null, connect later reports onSocketConnectFail, which ends in
     * onDeviceDisconnected.
     */
    private final ParcelFileDescriptor parcelFd;
    private DeviceInfo2 source;
    private Controller controller = new FrameBuffer();
    private SafeRunnablePoster poster = new SafeRunnablePoster();
    private ConnectionEvents connectionEvents = new ConnectionEvents() {

        @Override
        public void onSocketConnected() {
            XLog.debug(TAG, "onSocketConnectSuccess");
        }

        @Override
        public void onSocketConnectFail() {
            XLog.debug(TAG, "onSocketConnectFail");
            notifyDisconnected();
        }

        @Override
        public void onTcpConnected() {
            XLog.debug(TAG, "onTcpConnectSuccess");
        }

        @Override
        public void onTcpConnectFail() {
            XLog.debug(TAG, "onTcpConnectFail");
            notifyDisconnected();
        }

        @Override
        public void onSocketDisconnected() {
            XLog.debug(TAG, "onSocketDisconnect");
            notifyDisconnected();
        }
    };
    private UsbConnection connection = new UsbConnection();
    private NoFrameMonitor monitor;

    public UsbSender(DeviceInfo2 source) {
        this.parcelFd = UsbAccessoryManager.openAccessory(source.getUsbAccessory());
        this.source = source;
        monitor = new NoFrameMonitor();
    }

    @Override
    public void open() {
        XLog.debug(TAG, "start: ");
        controller.setLifecycle(this);
        controller.start();
        // A Thread starts only once, so each open stops the previous watchdog, including the
        // unstarted one from the constructor, and starts a new one.
        if (monitor != null) {
            monitor.stopMonitor();
        }
        monitor = new NoFrameMonitor();
        monitor.startMonitor();
    }

    /**
     * Synchronized so the watchdog's empty frames and encoder frames are built and handed over one
     * at a time.
     */
    @Override
    public synchronized void write(byte[] data, int type, int w, int h) {
        Holder holder = null;
        RtmpVideoPacket packet = new RtmpVideoPacket();
        packet.setData(data);
        packet.height = h;
        packet.width = w;
        XLog.debug(TAG, "data.length:" + data.length);
        // Only types 2, 5, 6 and 7 are accepted, mapped to Holder third arguments 4, 2, 3 and 5
        // respectively; any other type is dropped at the null check below.
        if (type == 2) {
            holder = new Holder(packet, type, 4);
        } else if (type == 5) {
            holder = new Holder(packet, type, 2);
        } else if (type == 6) {
            holder = new Holder(packet, type, 3);
        } else if (type == 7) {
            holder = new Holder(packet, type, 5);
        }

        if (holder == null) return;
        byte[] b = packet.getData();
        String bt;
        if (b == null || b.length == 0) {
            bt = "null";
        } else {
            bt = "" + b[b.length - 1];
        }
        XLog.debug("EncodeTime", "putFrame : " + bt + " time:" + System.currentTimeMillis());
        XLog.debug("EncodeTime", "putFrame : type:" + type);

        // Stamped before the handoff so the watchdog sees the frame; the watchdog thread reads
        // this volatile field.
        lastFrameTime = System.currentTimeMillis();
        controller.setMediaInfo(holder);
    }

    @Override
    public void close() {
        XLog.debug(TAG, "stop: ");
        connection.disconnect();
        controller.stop();
        if (monitor != null) {
            monitor.stopMonitor();
            monitor = null;
        }
    }

    @Override
    public void setSource(String video) {
        // Any source string is treated as a failure and reported as a connection failure, ending
        // in onDeviceDisconnected.
        XLog.error(TAG, "error: " + video);
        ConnectionEvents local = connectionEvents;
        if (local != null) local.onSocketConnectFail();
    }

    public void connect() {
        XLog.debug(TAG, "connect: ");
        // Must run before attachListeners because UsbConnection.connect passes the frame source
        // into the threads it builds.
        connection.setFrameSource(controller);
        XLog.debug(TAG, "connectNotInUi: ");
        attachListeners();
    }

    private synchronized void attachListeners() {
        connection.setListener(connectionEvents);
        connection.setDataSource(source);
        connection.connect(parcelFd);
    }

    @Override
    public void onOpen() {
        poster.post(new Runnable() {
            @Override
            public void run() {
                sessionListener.startSending();
            }
        });
    }

    @Override
    public void onClose() {
        poster.post(new Runnable() {
            @Override
            public void run() {
                sessionListener.stopSending();
            }
        });
    }

    /**
     * sessionListener must be set before any of these posted runnables run, since they use it
     * without a check.
     */
    private void notifyDisconnected() {
        Log.d(TAG, "disConnected: ");
        poster.post(new Runnable() {
            @Override
            public void run() {
                sessionListener.onDeviceDisconnected(source);
            }
        });
    }

    public void setSessionListener(Transport sessionListener) {
        this.sessionListener = sessionListener;
    }

    /**
     * Time of the last frame handed to the controller; zero until the first frame, so the first
     * watchdog check after open sends an empty frame at once.
     */
    volatile long lastFrameTime = 0;

    /**
     * Watchdog thread that writes an empty type 5 frame through write whenever timeoutMillis
     * passes without a frame.
     */
    private class NoFrameMonitor extends Thread {
        int timeoutMillis = 2000;
        private ReentrantLock lock = new ReentrantLock();
        public Condition condition = lock.newCondition();
        volatile boolean running = true;

        /**
         * Signals the condition to wake a waiting run loop early, then clears running so the loop
         * ends once it next tests the flag.
         */
        public void stopMonitor() {
            lock.lock();
            condition.signal();
            lock.unlock();
            running = false;
        }

        public void startMonitor() {
            super.start();
        }

        private void awaitNextCheck(long duration, TimeUnit unit) {
            lock.lock();
            try {
                // Returns after the timeout or an early signal; an interrupt is only logged and
                // the loop carries on.
                condition.await(duration, unit);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            lock.unlock();
        }

        @Override
        public void run() {
            while (running) {
                long now = System.currentTimeMillis();
                // Example: last frame at 10000 ms and a check at 12500 ms; 2500 > 2000, so an
                // empty frame is sent and the stamp becomes 12500.
                if (now - lastFrameTime > timeoutMillis) {
                    //empty frame
                    write(new byte[0], 5, 0, 0);
                    lastFrameTime = now;
                    XLog.debug(TAG, "NoNewFrameMonitor : send empty frame");
                }
                awaitNextCheck(timeoutMillis, TimeUnit.MILLISECONDS);
            }
        }
    }
}
