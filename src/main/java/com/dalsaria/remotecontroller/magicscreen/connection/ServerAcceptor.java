/*
 * Listens on a system-chosen TCP port and turns each accepted connection into a ClientSession
 * attached to a new PlayInfo, then announces it to the listener on the main thread. startListening
 * stops any earlier server, binds a new one and starts a thread running run. That thread accepts
 * until stop clears serverSocket or a later startListening replaces it. Only one client socket is
 * kept, because each new connection closes the previous one.
 */
package com.dalsaria.remotecontroller.magicscreen.connection;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalsaria.remotecontroller.provider.util.IoUtils;
import com.dalsaria.remotecontroller.magicscreen.player.PlayInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ServerAcceptor extends ConnectionTask implements Runnable {
    
    private static final String TAG = ServerAcceptor.class.getSimpleName();
    
    Socket currentSocket;
    
    private ServerSocket serverSocket;
    
    private volatile boolean running = true;
    
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    
    @Override
    public void run() {
        // The loop remembers the server it started with. A thread left over from an earlier
        // startListening therefore exits once serverSocket has been replaced, and it closes only
        // its own server.
        ServerSocket own = serverSocket;
        while (running) {
            ServerSocket server = serverSocket;
            if (server == null || server != own) {
                break;
            }
            try {
                Socket socket = server.accept();
                // With a 5000 ms read timeout, a client that stays silent for 5 seconds makes a
                // blocking read in ClientSession throw SocketTimeoutException, which its readLoop
                // handles like any IOException.
                socket.setSoTimeout(5000);
                closeCurrentSocket(0);
                handleSocket(socket);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        IoUtils.close(own);
    }
    
    private void handleSocket(Socket socket) {
        final int id = ConnectionTask.nextId();
        
        Log.d(TAG, "createNewConnect: " + id);
        final PlayInfo session = PlayInfo.create(id);
        ClientSession clientSession = new ClientSession(socket, session);
        session.setSource(clientSession);
        currentSocket = socket;
        
        // onSessionReady is delivered through the main looper, so listener code runs on the main
        // thread and not on the accept thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSessionReady(0, session);
            }
        });
    }
    
    @Override
    public int startListening() {
        try {
            stop();
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            // A null address with port 0 binds to all local interfaces on a port the system picks,
            // and that port is returned to the caller.
            serverSocket.bind(new InetSocketAddress((InetAddress) null, 0));
            running = true;
            new Thread(this).start();
            return serverSocket.getLocalPort();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }
    
    @Override
    public void stop() {
        running = false;
        IoUtils.close(serverSocket);
        serverSocket = null;
    }
    
    public void closeCurrentSocket(int id) {
        if (currentSocket != null) {
            IoUtils.close(currentSocket);
            currentSocket = null;
        }
    }
}
