/*
 * Maintains a LAN WebSocket link through an InnerSocketClient and lets callers push messages or
 * files over it. Constructors choose the docking protocol and, in the host/port form, build the
 * client right away; connect() then attaches the listener, opens the socket and schedules a
 * heartbeat task and a reconnect task. onGetServerUri and newSocketConnect replace
 * innerSocketClient with one built from a URI that the protocol supplies. The scheduled tasks,
 * sendFile and deliverMessageFromOther all read that shared field, so a rebuild redirects every
 * later send to the new client.
 */
package com.dalsaria.andes.net.lan.client;

import android.text.TextUtils;

import com.dalsaria.andes.net.DeliverClient;
import com.dalsaria.andes.net.FileSendListener;
import com.dalsaria.andes.net.lan.callback.LanClientListener;
import com.dalsaria.andes.net.lan.client.protocol.IDockingProtocol;
import com.dalsaria.andes.net.lan.client.protocol.SpcDockingProtocol;
import com.dalsaria.andes.net.lan.ssl.UnSafeSSLSocketFactory;
import com.dalsaria.andes.thread.AndesThreadPool;
import com.zenderex.log.ShortLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.java_websocket.exceptions.WebsocketNotConnectedException;

public class LanSocketClient implements DeliverClient, IDockingProtocol.DockingCallback {

    /**
     * Number of reconnect attempts after which the client is rebuilt from the last known address;
     * the counter is reset only when that rebuild happens.
     */
    private static final int NEW_SOCKET_TIME = 3;
    /**
     * Stays null after the first two constructors until the protocol reports a server URI through
     * onGetServerUri.
     */
    private InnerSocketClient innerSocketClient;
    private IDockingProtocol dockingProtocol;
    private LanClientListener lanClientListener;

    /**
     * Handles for the two scheduled tasks, kept so that each connect() cancels the previous tasks
     * before scheduling new ones.
     */
    private ScheduledFuture<?> sendHeartMessage;
    private ScheduledFuture<?> tryConnect;
    private int reconnectTimes = 0;


    /**
     * 使用默认的SpcDockingProtocol 协议
     */
    public LanSocketClient() {
        //默认使用Spc的Protocol协议
        dockingProtocol = SpcDockingProtocol.getInstance();
        // Registering this object as the DockingCallback is what lets the protocol later call
        // onGetServerUri.
        dockingProtocol.init(this);
    }

    /**
     * 如果有第三方用其他的协议，传入
     *
     * @param dockingProtocol
     */
    public LanSocketClient(IDockingProtocol dockingProtocol) {
        this.dockingProtocol = dockingProtocol;
        this.dockingProtocol.init(this);
    }

    /**
     * 提供者作为局域网客户端时，连接到服务端,第三方调用
     *
     * @param host
     * @param port
     */
    public LanSocketClient(String host, int port, boolean isSs) {
        // Construction errors are only logged, so connect() has to cope with a client that was
        // never created.
        if (isSs) {
            try {
                dockingProtocol = SpcDockingProtocol.getInstance();
                URI serverUri = new URI("wss://" + host + ":" + port);
                innerSocketClient = new InnerSocketClient(serverUri);
                //设置https证书（由于是自签名，所以要设置）
                innerSocketClient.setSocket(UnSafeSSLSocketFactory.getSSLContext().getSocketFactory().createSocket());
            } catch (Exception e) {
                ShortLog.e(this.getClass().getName() + "-----wss------exception: " + e);
                e.printStackTrace();
            }

        } else {
            try {
                dockingProtocol = SpcDockingProtocol.getInstance();
                URI serverUri = new URI("ws://" + host + ":" + port);
                ShortLog.e(this.getClass().getName() + "------------" + serverUri);
                innerSocketClient = new InnerSocketClient(serverUri);
            } catch (URISyntaxException e) {
                ShortLog.e(this.getClass().getName() + "-------ws----exception: " + e);
                e.printStackTrace();
            }

        }


    }


    public void setLanClientListener(LanClientListener lanClientListener) {
        this.lanClientListener = lanClientListener;
    }

    /**
     * The listener is attached before connecting so open events reach it, and the scheduled tasks
     * start whether or not the connection succeeds.
     */
    public void connect() {
        if (innerSocketClient != null) {
            innerSocketClient.setLanClientListener(lanClientListener);
            innerSocketClient.connect();
            //定时向服务器发送消息
            startHeartBeat(dockingProtocol.getHeartProtocol());
        } else {
            ShortLog.e("innerSocketClient为空");
        }
    }

    /**
     * 发送文件
     *
     * @param path
     */
    public void sendFile(String path, FileSendListener fileSendListener) {
        // The before-callback fires even when the path later turns out not to be a file.
        if (fileSendListener != null) {
            fileSendListener.onFileSendBefore(path);
        }

        File file = new File(path);
        // Missing paths and directories both fail here, and the failure is reported on the
        // caller's thread without queuing a task.
        if (!file.isFile()) {
            if (fileSendListener != null) {
                fileSendListener.onFileSendResult(path, false, new FileNotFoundException(path));
            }
            return;
        }

        // Reading and sending run on the LAN pool, so progress and result callbacks from this
        // point arrive on that thread.
        AndesThreadPool.get().LAN().execute(() -> {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int len = -1;
                long number = 0;
                // Each read is sent as one binary frame. For example, a 2500-byte file goes out as
                // frames of 1024, 1024 and 452 bytes, with progress reported at 1024, 2048 and
                // 2500.
                while ((len = fis.read(buffer, 0, buffer.length)) != -1) {
                    ShortLog.e(this.getClass().getName() + "---------" + len);
                    //假如最后一次读取的长度少于1024，就需要清除一下
                    if (buffer.length == len) {
                        innerSocketClient.send(buffer);
                    } else {
                        // A short final read is trimmed so that bytes left from the previous read
                        // are not sent.
                        innerSocketClient.send(getByte(len, buffer));
                    }

                    number += len;
                    if (fileSendListener != null) {
                        fileSendListener.onFileSendProgress(number, file.length(), path);
                    }
                }
                if (fileSendListener != null) {
                    fileSendListener.onFileSendResult(path, true, null);
                }

            } catch (IOException e) {
                e.printStackTrace();
                if (fileSendListener != null) {
                    fileSendListener.onFileSendResult(path, false, e);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                if (fileSendListener != null) {
                    fileSendListener.onFileSendResult(path, false, new IOException(e));
                }
            } finally {
                // The stream is closed on every path, and an error while closing is only printed.
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the first len bytes into an exact-size array; len must not exceed b.length.
     */
    private byte[] getByte(int len, byte[] b) {
        byte[] temp = new byte[len];
        System.arraycopy(b, 0, temp, 0, len);
        return temp;
    }

    /**
     * 定时向服务器发送心跳消息，防止断连
     *
     * @param heartbeat
     */
    private void startHeartBeat(final byte[] heartbeat) {
        ScheduledExecutorService scheduledExecutorService = AndesThreadPool.get().getScheduled();
        if (sendHeartMessage != null) {
            sendHeartMessage.cancel(true);
        }
        // The heartbeat first fires after 20 s and then every 20 s, and it is skipped while the
        // socket is closed.
        sendHeartMessage = scheduledExecutorService.scheduleAtFixedRate(() -> {
            if (innerSocketClient.isOpen()) {
                ShortLog.d("sendHeartMessage");
                innerSocketClient.send(heartbeat);
            }
        }, 20000L, 20000L, TimeUnit.MILLISECONDS);

        if (tryConnect != null) {
            tryConnect.cancel(true);
        }
        //尝试重连
        tryConnect = scheduledExecutorService.scheduleAtFixedRate(() -> {
            if (!innerSocketClient.isOpen()) {
                ShortLog.d("try connect");
                innerSocketClient.reconnect();
                reconnectTimes++;
                if (reconnectTimes >= NEW_SOCKET_TIME) {
                    // The address is read from the SpcDockingProtocol singleton, not from the
                    // dockingProtocol field.
                    String serverUri = SpcDockingProtocol.getInstance().getLastSocketAddress();
                    if (!TextUtils.isEmpty(serverUri)) {
                        // Rebuilding goes through connect(), which cancels and reschedules both
                        // tasks, so their delays start over.
                        newSocketConnect(serverUri);
                        reconnectTimes = 0;
                    }
                }
            }
        }, 60000L, 60000L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void deliverMessageFromOther(ByteBuffer message) {
        // The message is dropped when no client exists. Only not-connected errors reach the
        // listener; all other errors are printed.
        try {
            if (innerSocketClient != null) {
                innerSocketClient.send(message);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (exception instanceof WebsocketNotConnectedException) {
                if (lanClientListener != null) {
                    lanClientListener.onError(exception);
                }
            }
        }
    }


    @Override
    public void onGetServerUri(String serverUri) {
        ShortLog.d(serverUri);
        // A server URI is ignored while the current socket is open, so a live connection is not
        // replaced.
        if (innerSocketClient != null && innerSocketClient.isOpen()) {
            return;
        }
        newSocketConnect(serverUri);
    }

    private void newSocketConnect(String serverUri) {
        try {
            // If the URI is invalid, construction throws before the assignment, so the previous
            // client is kept.
            innerSocketClient = new InnerSocketClient(new URI(serverUri));
            innerSocketClient.setLanClientListener(lanClientListener);
            connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
