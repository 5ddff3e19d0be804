/*
 * Callback contract with one hook for reporting that a connection ended.
 */
package com.dalsaria.castscreen.stream.sender.tcp.listener;

public interface CloseListener {

    void onDisconnected();
}
