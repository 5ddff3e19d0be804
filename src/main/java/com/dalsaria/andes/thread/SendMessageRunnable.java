package com.dalsaria.andes.thread;

import org.java_websocket.c_2;

public class SendMessageRunnable implements Runnable {

    String message;
    c_2 socket;

    public SendMessageRunnable(c_2 connection, String message) {
        this.message = message;
        this.socket = connection;

    }

    @Override
    public void run() {
        try {
            this.socket.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
