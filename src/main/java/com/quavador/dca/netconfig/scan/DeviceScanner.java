/*
 * Runs a Bluetooth LE scan through the Nordic compat scanner and passes named devices to a
 * caller-supplied ScanCallback. startScan stores the callback, stops any scan already running, and
 * starts a new one only when the adapter is enabled. The library then delivers results in batches
 * about once a second to mBleScanCallback, which filters and wraps them before forwarding.
 * mIsScanning is the state startScan and stopScan share to decide whether a stop is needed.
 */
package com.quavador.dca.netconfig.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class DeviceScanner {
    private static final String TAG = "DeviceScanner";

    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private boolean mIsScanning;
    private ScanCallback mScanCallback;

    /**
     * Receives every scanner event; mScanCallback must already be set by startScan, since each
     * forwarding method calls it directly.
     */
    private no.nordicsemi.android.support.v18.scanner.ScanCallback mBleScanCallback = new no.nordicsemi.android.support.v18.scanner.ScanCallback() {
        @Override
        public void onBatchScanResults(final List<no.nordicsemi.android.support.v18.scanner.ScanResult> results) {
            // Even when every entry is filtered out, the caller still gets a call with an empty
            // list.
            List<ScanResult> scanResults = new ArrayList<>();
            for (no.nordicsemi.android.support.v18.scanner.ScanResult result : results) {
                if (result != null && result.getDevice() != null && !TextUtils.isEmpty(result.getDevice().getName())) { // Skip results without a device or a device name
                    Log.i(TAG, "onBatchScanResults:" + result.getDevice().getName());
                    scanResults.add(new ScanResult(result));
                }
            }
            mScanCallback.onScanResults(scanResults);
        }

        @Override
        public void onScanFailed(final int errorCode) {
            Log.e(TAG, "onScanFailed, errorCode : " + errorCode);
            mScanCallback.onScanFailed(errorCode);
        }

        // With a report delay set, results arrive through onBatchScanResults, so single results
        // are only logged here.
        @Override
        public void onScanResult(final int callbackType, final no.nordicsemi.android.support.v18.scanner.ScanResult result) {
            Log.i(TAG, "onScanResult callbackType" + callbackType);
        }
    };

    public DeviceScanner(Context context) {
        mContext = context;
        // The adapter is looked up once; startScan checks its enabled state again on each call.
        mBluetoothAdapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public void startScan(ScanCallback callback) {
        mScanCallback = callback;
        // Stopping first keeps the same mBleScanCallback from being registered twice with the
        // scanner.
        if (mIsScanning) {
            stopScan();
        }
        Log.i(TAG, "startScan");
        if (mBluetoothAdapter.isEnabled()) {
            // A null filter list reports every advertising device; the 1000 ms report delay
            // batches results once a second, with batching done in software because hardware
            // batching is turned off.
            BluetoothLeScannerCompat.getScanner().startScan(null,
                    new ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                            .setReportDelay(1000)
                            .setUseHardwareBatchingIfSupported(false)
                            .build(),
                    mBleScanCallback);
        }
        mIsScanning = true;
    }

    public void stopScan() {
        // Calling stopScan when no scan was started does nothing.
        if (!mIsScanning) {
            return;
        }
        Log.i(TAG, "stopScan");
        BluetoothLeScannerCompat.getScanner().stopScan(mBleScanCallback);
        mIsScanning = false;
    }
}
