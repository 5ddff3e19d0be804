/*
 * Mutable description of one cast receiver: the discovery fields (name, type, host, port), its
 * version range, capabilities such as H265, voice output and maximum frame size, and the link
 * used, either network IP/MAC or a USB accessory. UI state lives here too, with check marking a
 * selection and isConnected the link state. sameDevice matches entries on a subset of fields, and
 * toString renders a JSON-like summary for logs.
 */
package com.dalsaria.castscreen.entity;

import android.hardware.usb.UsbAccessory;

import java.net.InetAddress;
import java.util.Objects;

public class DeviceInfo {
    private String name;  //服务名称
    private String serviceType;  //服务类型
    private InetAddress host;  //ip地址
    private int port;  //端口号
    private int currentVersion;  //当前版本号
    private int minSupportVersion;  //支持最小版本号
    private String macAddress;  //设备MAC地址
    private String ip;  //设备IP地址
    /**
     * Public as well as exposed through isCheck/setCheck, so callers can change it directly
     * without the setter.
     */
    public boolean check;  //是否选中
    private boolean isConnected;  //是否连接
    private boolean isH265Support;  //是否支持H265
    private boolean isUsb;  //是否为usb连接
    private boolean isVoiceSupport; //是否支持外放
    private UsbAccessory mUsbAccessory;  //usb通信

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public InetAddress getHost() {
        return host;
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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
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

    /**
     * Largest frame size the receiver accepts, zero until set.
     */
    private int maxWidth;
    private int maxHeight;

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

    public boolean isUsb() {
        return isUsb;
    }

    public void setUsb(boolean usb) {
        isUsb = usb;
    }

    public boolean isVoiceSupport() {
        return isVoiceSupport;
    }

    public void setVoiceSupport(boolean voiceSupport) {
        isVoiceSupport = voiceSupport;
    }

    public UsbAccessory getUsbAccessory() {
        return mUsbAccessory;
    }

    public void setUsbAccessory(UsbAccessory usbAccessory) {
        mUsbAccessory = usbAccessory;
    }

    @Override
    public String toString() {
        // Produces keyed text resembling a JSON member, not a full object. Host is printed
        // unquoted through InetAddress.toString, and the versions, USB flag and accessory are left
        // out.
        return "\"DeviceInfo\": {"
                +"\"name\": \"" + name + "\"" + ", \"serviceType\": \"" + serviceType + "\""
                + ", \"host\": " + host + ", \"port\": " + port
                + ", \"macAddress\": \"" + macAddress + "\""
                + ", \"ip\": \"" + ip + "\""
                + ", \"isH265\": " + isH265Support
                + ", \"maxWidth\": " + maxWidth + ", \"maxHeight\": " + maxHeight
                + ", \"check\": " + check + ", \"isConnected\": " + isConnected
                + ", \"isVoiceSupport\": " + isVoiceSupport + "}";
    }

    public int getMinSupportVersion() {
        return minSupportVersion;
    }

    public void setMinSupportVersion(int minSupportVersion) {
        this.minSupportVersion = minSupportVersion;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    /**
     * Matches only on connection state, name, service type, host, voice support and MAC, ignoring
     * port, ip, versions, H265, size limits, check and the USB fields. Two entries differing only
     * in port match, while the same receiver seen once connected and once not does not. This does
     * not override equals, so collections still compare by identity.
     */
    public boolean sameDevice(DeviceInfo o) {
        if (this == o) return true;
        if (o == null) return false;
        // Objects.equals keeps null name, type, host or MAC safe, and two nulls count as equal.
        return this.isConnected == o.isConnected &&
                Objects.equals(this.name, o.name) &&
                Objects.equals(this.serviceType, o.serviceType) &&
                Objects.equals(this.host, o.host) &&
                Objects.equals(this.isVoiceSupport, o.isVoiceSupport) &&
                Objects.equals(this.macAddress, o.macAddress);
    }
}
