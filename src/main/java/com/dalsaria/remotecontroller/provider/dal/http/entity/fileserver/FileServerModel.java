package com.dalsaria.remotecontroller.provider.dal.http.entity.fileserver;

/**
 * The box's file server for APK uploads (ip and port it reports).
 */
public class FileServerModel {
    private String ip;
    private int port;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
