/*
 * Callback contract for connection up and down events; UsbConnection starts its sender on
 * onConnected.
 */
package com.dalsaria.castscreen.stream.sender.tcp.listener;

public interface StateListener {

    void onConnected ();
    void onDisconnected ();

}
