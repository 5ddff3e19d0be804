package com.dalsaria.castscreen.stream.sender.tcp;

import com.dalsaria.castscreen.common.DeviceInfo2;
import com.dalsaria.castscreen.stream.sender.control.Controller;
import com.dalsaria.castscreen.stream.sender.tcp.listener.CloseListener;
import com.dalsaria.castscreen.stream.sender.tcp.listener.ConnectionEvents;
import com.dalsaria.castscreen.stream.sender.tcp.listener.StateListener;
import com.dalsaria.castscreen.utils.IOUtils;
import com.dalsaria.xlog.XLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Runs the send and receive threads over a TCP socket to the receiver, as UsbConnection does over
 * a USB accessory.
 */
public class TcpConnection implements StateListener, CloseListener {
    private static final String TAG = TcpConnection.class.getSimpleName();
    private static final int CONNECT_TIMEOUT = 5000;
    private Socket socket;
    private ConnectionEvents listener;
    private Controller frameQueue;
    private DeviceInfo2 config;
    private ReceiveThread receiver;
    private SendThread sender;

    public void setFrameQueue(Controller frameQueue) {
        this.frameQueue = frameQueue;
    }

    public void setConnectionEvents(ConnectionEvents listener) {
        this.listener = listener;
    }

    public void setConfig(DeviceInfo2 config) {
        this.config = config;
    }

    /**
     * Blocks until the socket is open; the sender thread starts once the receiver reads the
     * connected status word.
     */
    public void connect(String host, int port) {
        Socket socket = new Socket();
        try {
            socket.setTcpNoDelay(true);
            socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
        } catch (IOException e) {
            XLog.debug(TAG, "connect: error " + e);
            if (listener != null) {
                listener.onSocketConnectFail();
            }
            return;
        }
        this.socket = socket;
        if (listener != null) {
            listener.onSocketConnected();
        }
        try {
            sender = new SendThread(config, socket.getOutputStream(), frameQueue, this);
            receiver = new ReceiveThread(socket.getInputStream(), this);
            receiver.start();
            if (listener != null) {
                listener.onTcpConnected();
            }
            sender.sendBuffer(new byte[0], true);
        } catch (IOException e) {
            XLog.debug(TAG, "connect: error " + e);
            if (listener != null) {
                listener.onTcpConnectFail();
            }
        }
    }

    @Override
    public void onConnected() {
        sender.start();
    }

    @Override
    public void onDisconnected() {
        ConnectionEvents local = listener;
        if (local != null) local.onSocketDisconnected();
    }

    /**
     * Listeners are cleared first, so the disconnect that the teardown causes is not passed on.
     */
    public void close() {
        listener = null;
        if (sender != null) sender.shutDown();
        if (receiver != null) receiver.shutDown();
        IOUtils.close(socket);
    }
}
