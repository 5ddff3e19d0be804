/*
 * Listens on a system-assigned port on a background thread and keeps at most one client. Each
 * accepted socket gets a 5-second read timeout, closes the previous client, and is wrapped in an
 * RtpOverTcpReceiver held by a new PlayInfo. The listener is then told on the main thread.
 * startServer closes any earlier server socket, binds a new one and returns its port. stopServer
 * clears mServerSocket, which tells the accept loop to exit.
 */
package com.dalsaria.remotecontroller.magicscreen.server;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalsaria.remotecontroller.magicscreen.player.PlayInfo;
import com.dalsaria.remotecontroller.provider.util.IoUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 *
 * <b>项目名</b>：RemoteController<br>
 * <b>包名</b>：com.dalsaria.remotecontroller.magicscreen.server<br>
 * <b>文件名</b>：TcpServer<br>
 */



public class TcpServer extends AcceptServer implements Runnable {
    private static final String TAG = TcpServer.class.getSimpleName();
    /**
     * 已连接 socket 的读取超时
     */
    public static final int TIMEOUT = 5 * 1000;

    /**
     * 当前服务是否监听中 false 时程序结束
     */
    private volatile boolean isAccept = true;
    /**
     * 当前服务Socket
     */
    private volatile ServerSocket mServerSocket;


    /**
     * Bound to the main looper, so startAccept runs on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    public void run() {
        // The loop keeps its own reference and compares it with the field on every pass, so a
        // thread from an earlier startServer exits once the field is replaced or cleared.
        ServerSocket serverSocket = mServerSocket;
        //等待设备连接
        while (isAccept) {
            //服务器断开或已被新的服务替换后释放
            if (serverSocket == null || serverSocket != mServerSocket) {
                break;
            }
            try {
                // accept blocks here; closing the server socket makes it throw, and the next pass
                // breaks because the field no longer matches.
                Socket socket = serverSocket.accept();
                socket.setSoTimeout(TIMEOUT);
                //单一连接策略，关闭上一个链接
                disConnectDevice(0);
                //socket 交给另一个线程进行数据传输，当前等待连接
                createNewConnect(socket);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        //释放资源
        IoUtils.close(serverSocket);
    }


    /**
     * 当前连接的设备 socket
     */
    Socket clientSocket;

    private void createNewConnect(Socket socket) {

        // Ids come from the shared counter, e.g. 1 for the first connection; startAccept below
        // always gets 0, and the real id travels in PlayInfo.
        int connectId = createId();
        Log.d(TAG, "createNewConnect: "+connectId);
        PlayInfo playInfo = PlayInfo.create(connectId);
        playInfo.setSource(new RtpOverTcpReceiver(socket,  playInfo));
        this.clientSocket = socket;
        //连接建立成功回调
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Precondition: onAcceptListener must be set before any client connects, because
                // it is dereferenced here.
                onAcceptListener.startAccept(0, playInfo);
            }
        });


    }

    @Override
    public int startServer() {
        int port = -1;
        try {
            //开启前先关闭
            stopServer();
            mServerSocket = new ServerSocket();
            /**
             * SO_REUSEADDR This socket option tells the kernel that even if this port is busy (in the TIME_WAIT state), go ahead and reuse it anyway. If it is busy, but with another state, you will get an address already in use error. It is useful if your server has been shut down, and then restarted right away while sockets are still active on its port. You should be aware that if any unexpected data comes in, it may confuse your server, but while this is possible, it is not likely.
             */
            mServerSocket.setReuseAddress(true);
            /**
             * 传入port 0 声明交给系统分配 好处是避免端口冲突
             */
            mServerSocket.bind(new InetSocketAddress((InetAddress) null, 0));
            isAccept = true;
            //开启另一个线程等待连接
            new Thread(this).start();
            // If bind throws, port stays -1 and no accept thread is started.
            port = mServerSocket.getLocalPort();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return port;
    }

    @Override
    public void stopServer() {

        // With the field cleared, a running accept loop breaks once its pending accept fails on
        // the closed socket.
        isAccept = false;
        IoUtils.close(mServerSocket);
        mServerSocket = null;
    }

    @Override
    public void disConnectDevice(int connectId) {
        // connectId is not consulted; the one tracked client is closed whatever id is given.
        if (clientSocket != null) {
            IoUtils.close(clientSocket);
            clientSocket = null;
        }
    }

}
