/*
 * Drives one Bluetooth LE GATT link to a peer with one known service and characteristic, turning
 * the asynchronous GATT callbacks into blocking connect, read and write calls. Callers block on
 * mLock while GATT callbacks and runnables posted to a main-looper Handler move the link forward.
 * Those callbacks and runnables set the shared flags mIsConnected, mIsConnectFail,
 * mIsWritingFinished and mIsWritingSuccess, then wake the waiters with notifyAll. Connecting runs
 * in order: state change, service discovery, enabling notification through the 2902 descriptor,
 * then the descriptor write result. Incoming notifications pile up in a ReceiveRingBuffer that
 * read drains, and outgoing data goes out as 20-byte characteristic writes, each awaited before
 * the next.
 */
package com.quavador.dca.netconfig.link.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.quavador.dca.netconfig.link.LinkManager;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

/**
 * The blocking methods must not run on the main thread, because the connection steps they wait for
 * are posted to the main looper and would never run while it is blocked.
 */
public class BleLinkManager implements LinkManager {
    private static final String LOG_TAG = BleLinkManager.class.getSimpleName();

    public static final String SERVICE_UUID = "00001111-0000-1000-8000-00805f9b34fb";
    private static final String CHRC_UUID = "00002222-0000-1000-8000-00805f9b34fb";
    private static final String CLIENT_CHRC_CFG_UUID = "00002902-0000-1000-8000-00805f9b34fb";


    private BluetoothGatt mBluetoothGatt;
    private boolean mIsConnected = false;
    private boolean mIsConnectFail = false;
    private boolean mIsWritingFinished = false;
    private boolean mIsWritingSuccess = false;

    private ReceiveRingBuffer mReceivedBuffer;

    private BluetoothGattCharacteristic mCharacteristic;

    private final Object mLock = new Object();
    private Context mContext;
    private Handler mHandler;

    /**
     * Posted by read before each wait. If no notification arrives within 5000 ms it drops the link
     * through disconnect(); processAndNotifyPackageReceived removes it whenever data comes in.
     */
    private Runnable mReadTimeoutCallback = new Runnable() {
        @Override
        public void run() {
            Log.e(LOG_TAG, "Force reset connection by read timeout.");
            disconnect();
        }
    };

    /**
     * Decodes the payload with the platform default charset; only the exact text FIN counts as the
     * peer asking to end the link.
     */
    private boolean remoteRequestDisconnect(byte[] value) {
        String command = new String(value);
        if (command.equals("FIN")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts with a 1024-byte receive buffer that grows on demand. The handler is bound to the
     * context's main looper, so every delayed connection step and timeout runs on that thread.
     */
    private BleLinkManager(Context context) {
        mContext = context;
        mReceivedBuffer = new ReceiveRingBuffer(1024);
        mHandler = new Handler(mContext.getMainLooper());
    }

    private static BleLinkManager sInstance = null;

    /**
     * Only the first context passed is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static synchronized BleLinkManager getInstance(Context context) {
        if (null == sInstance) {
            sInstance = new BleLinkManager(context);
        }
        return sInstance;
    }

    /**
     * Sets the flag that connect() checks after each wakeup; only the next connect() clears it
     * again.
     */
    private void notifyConnectFail() {
        synchronized (mLock) {
            mIsConnectFail = true;
            mLock.notifyAll();
        }
    }

    private void notifyLinkConnected(boolean result) {
        synchronized (mLock) {
            notifyLinkConnectedNoLock(result);
        }
    }

    /**
     * Caller must hold mLock. Repeating the current state does nothing and wakes no one. Going
     * down also empties the receive buffer, so stale bytes are not read on a later link.
     */
    private void notifyLinkConnectedNoLock(boolean result) {
        if (mIsConnected == result) {
            return;
        }

        if (result == false) {
            mReceivedBuffer.clear();
        }
        mIsConnected = result;
        mLock.notifyAll();
    }

    /**
     * Stores the result of the last characteristic write for the wait loop in write(). A signal
     * that arrives while the link is down leaves the flags unchanged.
     */
    private void notifyWriteCompleted(boolean result) {
        synchronized (mLock) {
            if (!mIsConnected) {
                Log.w(LOG_TAG, "Ble isn't connected, ignore the written signal.");
                return;
            }
            mIsWritingFinished = true;
            mIsWritingSuccess = result;
            mLock.notifyAll();
        }
    }

    /**
     * Called from onCharacteristicChanged. Cancels the pending read timeout, then either treats a
     * FIN package as the peer closing the link or queues the bytes and wakes read().
     */
    private void processAndNotifyPackageReceived(byte[] bytes) {
        synchronized (mLock) {
            mHandler.removeCallbacks(mReadTimeoutCallback);
            if (remoteRequestDisconnect(bytes)) {
                notifyLinkConnectedNoLock(false);
            } else {
                mReceivedBuffer.put(bytes);
                mLock.notifyAll();
            }
        }
    }

    /**
     * Arms a 5000 ms guard that fails the connect attempt unless onServicesDiscovered or
     * onDescriptorWrite removes it first.
     */
    private void setTimeoutChecker() {
        int timeout = 5000;
        mHandler.postDelayed(mConnectTimeoutRunnable, timeout);
    }

    /**
     * Caches the characteristic for write() and turns on notifications both locally and on the
     * peer through the client configuration descriptor. A non-null return only means the
     * descriptor write was started; the link is declared up later, in onDescriptorWrite.
     */
    private BluetoothGattCharacteristic getCharacteristic(BluetoothGatt gatt, BluetoothGattService service) {
        mCharacteristic = service.getCharacteristic(UUID.fromString(CHRC_UUID));
        if (null == mCharacteristic) {
            Log.e(LOG_TAG, "Characteristic " + CHRC_UUID + " not found");
            return null;
        }

        boolean success = gatt.setCharacteristicNotification(mCharacteristic, true);
        if (!success) {
            Log.e(LOG_TAG, "Setting notification for " + CHRC_UUID + " failed");
            return null;
        }

        BluetoothGattDescriptor descriptor = mCharacteristic.getDescriptor(UUID.fromString(CLIENT_CHRC_CFG_UUID));
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            success = mBluetoothGatt.writeDescriptor(descriptor);
            if (!success) {
                Log.e(LOG_TAG, "Failed to enable notification to descriptor(2902)");
                notifyConnectFail();
            }
            Log.d(LOG_TAG, "Wait for 2902 enable notification complete...");
            return mCharacteristic;
        }

        Log.e(LOG_TAG, "Descriptor " + CLIENT_CHRC_CFG_UUID + " not found");
        return null;
    }

    /**
     * Second connection step, run 500 ms after a successful state change. It starts service
     * discovery and arms the connect timeout for the result.
     */
    private Runnable mDiscoverServiceRunnable = new Runnable() {
        @Override
        public void run() {
            if (null == mBluetoothGatt) {
                notifyConnectFail();
                return;
            }
            Log.i(LOG_TAG, "Connected to remote device and begin to discoverServices.");

            boolean succ = mBluetoothGatt.discoverServices();
            if (!succ) {
                notifyConnectFail();
            }
            setTimeoutChecker();
        }
    };

    private Runnable mConnectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            notifyConnectFail();
        }
    };

    /**
     * Third step, run 500 ms after services are discovered. A missing service or characteristic
     * fails the attempt; otherwise the connect timeout waits on the descriptor write.
     */
    private Runnable mEnableNotificationRunnable = new Runnable() {
        @Override
        public void run() {
            if (null == mBluetoothGatt) {
                notifyConnectFail();
                return;
            }

            BluetoothGattService service = mBluetoothGatt.getService(UUID.fromString(SERVICE_UUID));
            if (null == service) {
                Log.e(LOG_TAG, "No service found");
                notifyConnectFail();
                return;
            }

            BluetoothGattCharacteristic service_temp = getCharacteristic(mBluetoothGatt, service);
            if (null == service_temp) {
                notifyConnectFail();
            }
            setTimeoutChecker();
        }
    };

    /**
     * These callbacks run on a thread other than the handler's, so they reach the waiting callers
     * only through the synchronized notify methods and handler posts.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status,
                                            int newState) {
            Log.d(LOG_TAG, "onConnectionStateChange  status: " + status + " newState: " + newState);

            // A successful status with any state other than disconnected counts as connected and
            // starts the step chain. A successful disconnect refreshes and closes the gatt and
            // marks the link down, which wakes read() and write().
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 成功通信
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.i(LOG_TAG, "Disconnected from remote device.");
                    refreshServices(gatt);
                    gatt.close();
                    notifyLinkConnected(false);
                    return;
                }

                mHandler.postDelayed(mDiscoverServiceRunnable, 500);
                return;

            } else if (status == 62 || status == 133) {
                // For status 62 or 133 the cached services are also refreshed and the gatt is
                // closed before the shared failure path below.
                refreshServices(gatt);
                // BLE的 status代码为62或者133的特殊处理
                gatt.close();
            }


            // Every non-success status cancels all pending steps, marks the link down and fails
            // any connect() still waiting.
            mHandler.removeCallbacks(mConnectTimeoutRunnable);
            mHandler.removeCallbacks(mDiscoverServiceRunnable);
            mHandler.removeCallbacks(mEnableNotificationRunnable);

            notifyLinkConnected(false);
            notifyConnectFail();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Cancels the discovery timeout and hands over to the notification step after a 500 ms
            // pause.
            mHandler.removeCallbacks(mConnectTimeoutRunnable);
            mHandler.postDelayed(mEnableNotificationRunnable, 500);
        }

        @Override
        public void onCharacteristicWrite(
                BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                int status) {
            boolean isOK = status == BluetoothGatt.GATT_SUCCESS;
            if (!isOK) {
                Log.e(LOG_TAG, "onCharacteristicWrite, status: " + String.valueOf(status));
            }
            notifyWriteCompleted(isOK);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            Log.i(LOG_TAG, "onCharacteristicChanged, value: " + toHexString(value) + " length: " + value.length);
            processAndNotifyPackageReceived(value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            Log.d(LOG_TAG, "onDescriptorWrite: " + String.valueOf(status));
            // This ends the connection sequence. The timeout armed in the enable step is
            // cancelled, and success releases connect() with mIsConnected true.
            mHandler.removeCallbacks(mConnectTimeoutRunnable);

            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.e(LOG_TAG, "Failed to write descriptor(" + descriptor.getUuid()
                        + "), status: " + status);
                notifyConnectFail();
                return;
            }

            notifyLinkConnected(true);
        }
    };

    /**
     * Blocks the caller until the step chain ends in a successful descriptor write or any failure;
     * mLock.wait releases the monitor so the callbacks can take it. Any previous gatt is torn down
     * first, and a null or non-BluetoothDevice argument returns false.
     */
    @Override
    public boolean connect(Object object) {

        synchronized (mLock) {
            if (null == object) {
                return false;
            }

            if (!(object instanceof BluetoothDevice)) {
                return false;
            }


            Log.i(LOG_TAG, "Do connect device " + object);
            if (mBluetoothGatt != null) {
                mBluetoothGatt.disconnect();
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }
            BluetoothDevice device = (BluetoothDevice) object;
            // From API 23 the LE transport is requested explicitly. Older releases use the default
            // transport and clear the device's cached services right away.
            if (Build.VERSION.SDK_INT >= 23 /*android 6.0*/) {
                mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
                refreshServices(mBluetoothGatt);
            }

            if (mBluetoothGatt != null) {
                mIsConnected = false;
                mIsConnectFail = false;
                // An interrupt is only logged and the wait resumes, so only a connect or fail
                // signal ends the loop.
                while (!mIsConnected) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();

                    }
                    // On failure every queued step is cancelled and the gatt is released, so the
                    // next connect() starts fresh.
                    if (mIsConnectFail) {
                        mHandler.removeCallbacks(mConnectTimeoutRunnable);
                        mHandler.removeCallbacks(mDiscoverServiceRunnable);
                        mHandler.removeCallbacks(mEnableNotificationRunnable);
                        if (mBluetoothGatt != null) {
                            mBluetoothGatt.disconnect();
                            mBluetoothGatt.close();
                            mBluetoothGatt = null;
                        }
                        return false;
                    }
                }

                return true;
            } else {
                Log.e(LOG_TAG, "mBluetoothGatt is null, return");
                return false;
            }
        }
    }

    /**
     * Only asks the stack to drop the link and forgets the gatt. mIsConnected stays true until
     * onConnectionStateChange reports the disconnect and closes the gatt it is handed.
     */
    @Override
    public void disconnect() {
        synchronized (mLock) {
            Log.i(LOG_TAG, "Do disconnect.");

            if (null == mBluetoothGatt) {
                Log.e(LOG_TAG, "mBluetoothGatt == null");
                return;
            }

            mBluetoothGatt.disconnect();
            mBluetoothGatt = null;
        }
    }

    /**
     * Blocks until at least buffer.length bytes are queued, then copies exactly that many and
     * leaves any surplus for the next call. Example: reading 8 bytes while 3 are held waits for
     * more notifications. It fails if the link is down on entry or drops while waiting, including
     * after the 5000 ms read timeout.
     */
    @Override
    public boolean read(byte[] buffer) {
        synchronized (mLock) {
            if (!mIsConnected) {
                return false;
            }

            int needSize = buffer.length;
            Log.d(LOG_TAG, "To read size: " + String.valueOf(needSize));
            while (mReceivedBuffer.size() < needSize) {
                mHandler.postDelayed(mReadTimeoutCallback, 5000);
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!mIsConnected) {
                    Log.e(LOG_TAG, "Failed to read because connection disconnected");
                    return false;
                }
            }
            int realSize = mReceivedBuffer.get(buffer, needSize);
            Log.i(LOG_TAG, "Read actually size: " + String.valueOf(realSize));
        }
        return true;
    }

    /**
     * Calls BluetoothGatt's non-public refresh method through reflection to drop the device's
     * cached services. Any lookup or invocation error is logged and gives false.
     */
    public boolean refreshServices(BluetoothGatt gatt) {
        if (null == gatt) {
            return false;
        }

        try {
            Method method = gatt.getClass().getMethod("refresh");
            if (null != method) {
                return (Boolean) method.invoke(gatt);
            }
        } catch (Exception e) {
            Log.e("refreshServices()", "An exception occured while refreshing device");
        }
        return false;
    }

    /**
     * Sends value in 20-byte chunks and waits for each onCharacteristicWrite before sending the
     * next. Example: 45 bytes gives surplus 5 and count 3, sent as 20, 20 and 5 bytes at offsets
     * 0, 20 and 40. An empty array sends nothing and returns false.
     */
    @Override
    public boolean write(byte[] value) {
        synchronized (mLock) {
            if (!mIsConnected) {
                return false;
            }

            if (null == mCharacteristic) {
                Log.e(LOG_TAG, "No characteristic found on remote device");
                return false;
            }


            final int TRANSFER_MTU = 20;
            int size = value.length;

            int surplus = size % TRANSFER_MTU;

            int count = size / TRANSFER_MTU + (surplus == 0 ? 0 : 1);

            int thisSize = TRANSFER_MTU;
            int thisOffset = 0;
            byte[] thisValueBytes;

            boolean success = false;

            for (int i = 0; i < count; ++i) {
                if (i == count - 1 && surplus != 0) {
                    thisSize = surplus;
                }
                thisValueBytes = Arrays.copyOfRange(value, thisOffset, thisOffset + thisSize);
                Log.i(LOG_TAG, " thisOffset " + thisOffset + " thisSize " + thisSize + " this value: " + toHexString(thisValueBytes));
                thisOffset += thisSize;
                // Cleared before each write, so the wait below ends only on this chunk's callback
                // or a dropped link.
                mIsWritingFinished = false;
                if (!writeCharacteristic(thisValueBytes)) {
                    Log.e(LOG_TAG, "failed to write");
                    return false;
                }
                while (!mIsWritingFinished) {
                    if (!mIsConnected) {
                        break;
                    }
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                success = mIsWritingSuccess;
                // Reset so that a later chunk whose wait ends because the link dropped reads
                // false, not this chunk's result.
                mIsWritingSuccess = false;
                if (!success) {
                    Log.e(LOG_TAG, "on write error");
                    return false;
                }
            }

            return success;

        }
    }

    /**
     * Loads data into the cached characteristic and queues the write. True means only that the
     * stack accepted the request; the outcome arrives in onCharacteristicWrite.
     */
    private boolean writeCharacteristic(byte[] data) {
        if (null == mBluetoothGatt) {
            Log.e(LOG_TAG, "BluetoothGatt is null");
            return false;
        }
        if (null == mCharacteristic) {
            Log.e(LOG_TAG, "Characteristic " + CHRC_UUID + " not found");
            return false;
        }
        if (!mCharacteristic.setValue(data)) {
            Log.e(LOG_TAG, "Error occurred when setting data to characteristic.");
            return false;
        }
        return mBluetoothGatt.writeCharacteristic(mCharacteristic);
    }

    /**
     * Formats bytes as uppercase two-digit hex with a space after every fourth byte; for example
     * {0x01, 0xAB, 0x02, 0x03, 0x04} gives 01AB0203 04. Null or empty input is logged and returns
     * null.
     */
    private static String toHexString(byte[] src) {
        if (null == src || src.length <= 0) {
            Log.e(LOG_TAG, "this bytes must not be null or empty");
            return null;
        }
        int bytesLen = src.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytesLen; i++) {
            int thisByte = src[i] & 0xFF;
            if (thisByte < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(thisByte));
            if (i % 4 == 3) {
                sb.append(" ");
            }
        }
        return sb.toString().toUpperCase(Locale.ENGLISH);
    }
}
