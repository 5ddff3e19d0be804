/*
 * Holds a name, address and signal strength taken from either a Wi-Fi scan result or a BLE scan
 * result, so both kinds can be listed, compared and sorted the same way. The BluetoothDevice is
 * transient, so it is not serialized and is null in a deserialized copy.
 */
package com.quavador.dca.netconfig.scan;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScanResult implements Serializable {

    private String mName;
    private String mAddress;
    private int mRssi;
    private transient BluetoothDevice mBluetoothDevice;

    /**
     * The SSID becomes the name and the upper-cased BSSID the address, with "N/A" when the BSSID
     * is null; there is no Bluetooth device.
     */
    public ScanResult(android.net.wifi.ScanResult wifiScanResult) {
        this.mName = wifiScanResult.SSID;
        String address = wifiScanResult.BSSID;
        if (address != null) {
            address = address.toUpperCase();
        } else {
            address = "N/A";
        }
        this.mAddress = address;
        this.mRssi = wifiScanResult.level;
        this.mBluetoothDevice = null;
    }

    public ScanResult(no.nordicsemi.android.support.v18.scanner.ScanResult bleScanResult) {
        // The name comes from the advertised scan record, not from the device's own name that
        // DeviceScanner filters on, so it can be null when the record carries no name.
        this.mName = bleScanResult.getScanRecord() != null ? bleScanResult.getScanRecord().getDeviceName() : "N/A";
        this.mAddress = bleScanResult.getDevice() != null ? bleScanResult.getDevice().getAddress(): "N/A";
        this.mRssi = bleScanResult.getRssi();
        this.mBluetoothDevice = bleScanResult.getDevice();
    }

    /**
     * Sorts the list of results by RSSI, strongest first.
     * @param results the list of results to sort
     */
    public static void sortByRssi(final List<ScanResult> results) {
        // A null list is ignored; otherwise the list is sorted in place.
        if (results == null) return;

        Collections.sort(results, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult a, ScanResult b) {
                // Reversed subtraction gives descending order: for a = -50 and b = -70 the result
                // is -20, so -50 comes first.
                return b.getRssi() - a.getRssi();
            }
        });
    }

    public String getAddress() {
        return mAddress;
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public String getName() {
        return mName;
    }

    public int getRssi() {
        return mRssi;
    }

    /**
     * Address and RSSI are ignored. A result with a null name matches nothing, and when mName is
     * set, another must be non-null.
     */
    public boolean matches(final ScanResult another) {
        if (mName != null) { // Results match when their names are equal
            return mName.equals(another.getName());
        }
        return false;
    }

    public void setAddress(final String address) {
        this.mAddress = address;
    }

    public void setBluetoothDevice(final BluetoothDevice device) {
        this.mBluetoothDevice = device;
    }

    public void setName(final String name) {
        this.mName = name;
    }

    public void setRssi(final int rssi) {
        this.mRssi = rssi;
    }

    @Override
    public String toString() {
        return "Name: " + mName + ", Address: " + mAddress + ", RSSI: " + mRssi + ", BluetoothDevice: " + mBluetoothDevice;
    }
}
