/*
 * Runs one session over a USB accessory file descriptor. connect wraps the descriptor in an input
 * stream and a chunked output stream, starts a ReceiveThread on the input, builds a SendThread on
 * the output and reports each stage to the ConnectionEvents listener; the sender starts only when
 * onConnected arrives. Listener, frame source and data source must be set before connect, since
 * they are handed over while the threads are built.
 */
package com.dalsaria.castscreen.stream.sender.usb;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.dalsaria.castscreen.common.DeviceInfo2;
import com.dalsaria.castscreen.stream.sender.control.Controller;
import com.dalsaria.castscreen.stream.sender.tcp.ReceiveThread;
import com.dalsaria.castscreen.stream.sender.tcp.SendThread;
import com.dalsaria.castscreen.stream.sender.tcp.listener.CloseListener;
import com.dalsaria.castscreen.stream.sender.tcp.listener.ConnectionEvents;
import com.dalsaria.castscreen.stream.sender.tcp.listener.StateListener;
import com.dalsaria.remotecontroller.provider.util.IoUtils;
import com.dalsaria.xlog.XLog;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UsbConnection implements StateListener, CloseListener {
    private static final String TAG = UsbConnection.class.getSimpleName();
    private FileDescriptor fileDescriptor;
    private OutputStream outputStream;
    private InputStream inputStream;
    private ConnectionEvents listener;
    private Controller frameSource;
    private DeviceInfo2 dataSource;
    private State state = State.INIT;

    private ReceiveThread receiver;
    private SendThread sender;


    public void setListener(ConnectionEvents listener) {
        this.listener = listener;
    }

    public void setFrameSource(Controller frameSource) {
        this.frameSource = frameSource;
    }

    public void setDataSource(DeviceInfo2 dataSource) {
        this.dataSource = dataSource;
    }

    private ParcelFileDescriptor parcelDescriptor;

    public void connect(final ParcelFileDescriptor parcelFileDescriptor) {
        // A null descriptor is reported as onSocketConnectFail and nothing else runs.
        if (parcelFileDescriptor == null) {
            if (listener != null) {
                listener.onSocketConnectFail();
            }
            return;
        }
        this.parcelDescriptor = parcelFileDescriptor;
        if (listener != null) {
            listener.onSocketConnected();
            XLog.debug(TAG, "onSocketConnectSuccess: ");
        }
        try {
            fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Log.d(TAG, "connect:fileDescriptor.valid():" + fileDescriptor.valid());
            FileInputStream is = new FileInputStream(fileDescriptor);
            FileOutputStream os = new FileOutputStream(fileDescriptor);
            this.inputStream = is;
            this.outputStream = new ChunkedOutputStream(os);
            sender = new SendThread(dataSource, outputStream, frameSource, this);
            receiver = new ReceiveThread(inputStream, this);
            receiver.setBlockingRead(true);
            receiver.start();
            state = State.LIVING;
            if (listener != null) {
                listener.onTcpConnected();
                XLog.debug(TAG, "onTcpConnectSuccess: ");
            }
            // An empty buffer is handed to the sender right after the link is reported up.
            sender.sendBuffer(new byte[0], true);
        } catch (Exception e) {
            // Any failure while building streams or threads ends up as onTcpConnectFail, after
            // onSocketConnected has already fired.
            e.printStackTrace();
            XLog.debug(TAG, "connect: error " + e.toString());
            if (listener != null) {
                listener.onTcpConnectFail();
            }
        }
    }

    @Override
    public void onDisconnected() {
        // tcp connect disconnected
        ConnectionEvents local = listener;
        // Read once into a local because disconnect clears listener from another thread between
        // the check and the call.
        if (local != null) local.onSocketDisconnected();
    }

    @Override
    public void onConnected() {
        // tcp connect success
        XLog.error(TAG, "connect success");
        // Relies on connect having created sender first.
        sender.start();
    }

    public enum State {
        INIT, CONNECTING, LIVING
    }

    public void disconnect() {

        // Teardown runs off the caller's thread. listener is cleared first so events caused by the
        // shutdown are not reported, then the threads stop before the streams and descriptor
        // close.
        new Thread() {
            @Override
            public void run() {
                super.run();
                listener = null;
                if (sender != null) sender.shutDown();
                if (receiver != null) receiver.shutDown();
                IoUtils.close(outputStream);
                IoUtils.close(inputStream);
                IoUtils.close(parcelDescriptor);
            }
        }.start();

        // Reset right away on the calling thread, possibly before the background teardown has
        // finished.
        state = State.INIT;
    }

}
