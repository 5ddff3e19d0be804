package com.dalsaria.remotecontroller.ui.magicscreen;

/**
 * Params of the magic-screen messages to the box (WAN Universal/3000, type 6): which phone to stream
 * to (ip and port of its receiver), and for touches the type and the position in 0..1000 of the view.
 */
public class MagicScreenCommand {
    private String ip;
    private int port;
    private String macAddress;
    private int currentVersion;
    private int type;
    private float x;
    private float y;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
