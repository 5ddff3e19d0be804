/*
 * Holds a TcpServer created at construction and forwards startServer to it.
 */
package com.dalsaria.remotecontroller.magicscreen.server;

public class MagicScreenServer {
    AcceptServer acceptServer;
    public MagicScreenServer(int port){
        acceptServer = new TcpServer();
    }
    public void startServer(){
        acceptServer.startServer();

    }
    public void stopServer(){

    }
}
