/*
 * Plain mutable record describing one cast receiver: how it is reached (name, host, port, IP, MAC,
 * or a USB accessory), what it can take (H.265, voice, maximum frame size, version numbers) and
 * whether it is connected. Nothing here validates or links the fields, so a caller has to keep
 * related values such as host and ip in step. toString prints every field for logging.
 */
package com.dalsaria.castscreen.common;

import android.hardware.usb.UsbAccessory;

import java.net.InetAddress;

/**
 *
 * 设备信息
 */
public class DeviceInfo2 {
    private String name;
    private String serviceType;
    /**
     * Resolved network address, stored independently of the text held in ip.
     */
    private InetAddress host;
    private int port;
    private String macAddress;
    private String ip;
    private boolean isH265Support;
    /**
     * Largest frame size the device accepts; both stay 0 until a setter runs, since no default is
     * given here.
     */
    private int maxWidth;
    private int maxHeight;
    private String model;
    /**
     * Public and without accessors, so callers read and write it directly.
     */
    public boolean check;
    private boolean isConnected; // 是否已连接
    /**
     * Marks a USB-attached device; the accessory handle lives in usbAccessory, and the two are set
     * separately.
     */
    private boolean isUsbDevice;
    private boolean isVoiceSupport;
    /**
     * Version numbers reported for the device; no compatibility check between them happens in this
     * class.
     */
    private int currentVersion;
    private int minSupportVersion;
    private UsbAccessory usbAccessory;



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setHost(InetAddress host) {
        this.host = host;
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

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public boolean isH265Support() {
        return isH265Support;
    }

    public void setH265Support(boolean h265Support) {
        isH265Support = h265Support;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public boolean isUsbDevice() {
        return isUsbDevice;
    }

    public void setUsbDevice(boolean usbDevice) {
        isUsbDevice = usbDevice;
    }

    public boolean isVoiceSupport() {
        return isVoiceSupport;
    }

    public void setVoiceSupport(boolean voiceSupport) {
        isVoiceSupport = voiceSupport;
    }

    public UsbAccessory getUsbAccessory() {
        return usbAccessory;
    }

    public void setUsbAccessory(UsbAccessory usbAccessory) {
        this.usbAccessory = usbAccessory;
    }

    public void setMinSupportVersion(int minSupportVersion) {
        this.minSupportVersion = minSupportVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Prints isUsbDevice under the label isUsb and usbAccessory as mUsbAccessory, so log text does
     * not match the field names exactly.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "name='" + name + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", host=" + host +
                ", port=" + port +
                ", macAddress='" + macAddress + '\'' +
                ", ip='" + ip + '\'' +
                ", isH265Support=" + isH265Support +
                ", maxWidth=" + maxWidth +
                ", maxHeight=" + maxHeight +
                ", model='" + model + '\'' +
                ", check=" + check +
                ", isConnected=" + isConnected +
                ", isUsb=" + isUsbDevice +
                ", isVoiceSupport=" + isVoiceSupport +
                ", currentVersion=" + currentVersion +
                ", minSupportVersion=" + minSupportVersion +
                ", mUsbAccessory=" + usbAccessory +
                '}';
    }
}
