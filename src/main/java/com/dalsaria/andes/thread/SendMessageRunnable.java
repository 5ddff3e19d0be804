/*
 * Wraps one outgoing text message and its WebSocket connection as a Runnable, so the send can run
 * on a worker thread instead of the caller's.
 */
package com.dalsaria.andes.thread;

import org.java_websocket.WebSocket;

public class SendMessageRunnable implements Runnable {

    String message;
    WebSocket socket;

    public SendMessageRunnable(WebSocket connection, String message) {
        this.message = message;
        this.socket = connection;

    }

    @Override
    public void run() {
        // Any send failure is printed and swallowed, so the worker thread running this task
        // carries on.
        try {
            this.socket.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
