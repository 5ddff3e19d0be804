/*
 * Declares start and stop, both of which return without doing anything.
 */
package com.dalsaria.remotecontroller.magicscreen.server;

public class MsgServer {
    public void start(){

    }
    public void stop(){

    }
}
