package com.dalsaria.remotecontroller.ui.atmosphere;

import java.util.List;

/**
 * The atmosphere lamp's state and settings, sent to the box (type 1 asks, type 2 sets) and read
 * back from its code-51 replies.
 */
public class AtmosphereCommand {

    private int version;
    private int type;
    private int isConnect;
    private int isOpen;
    private int brightness;
    private int brightnessMax;
    private int brightnessMin;
    private int mode;
    private List<Integer> supportMode;

    public void setVersion(int version) {
        this.version = version;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsConnect() {
        return isConnect;
    }

    public void setIsConnect(int isConnect) {
        this.isConnect = isConnect;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getBrightnessMax() {
        return brightnessMax;
    }

    public void setBrightnessMax(int brightnessMax) {
        this.brightnessMax = brightnessMax;
    }

    public int getBrightnessMin() {
        return brightnessMin;
    }

    public void setBrightnessMin(int brightnessMin) {
        this.brightnessMin = brightnessMin;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<Integer> getSupportMode() {
        return supportMode;
    }

    public void setSupportMode(List<Integer> supportMode) {
        this.supportMode = supportMode;
    }

    @Override
    public String toString() {
        return "AtmosphereCommand{type=" + type + ", isConnect=" + isConnect + ", isOpen=" + isOpen
                + ", brightness=" + brightness + ", mode=" + mode + "}";
    }
}
