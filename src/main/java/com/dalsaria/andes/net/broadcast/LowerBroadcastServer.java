/*
 * Advertises the device through the dnssd library's DNSSDBindable. startServer stops any earlier
 * registration, copies the device details into a TXTRecord and builds a Register, whose
 * constructor performs the registration under a lock. Register receives the library's success or
 * failure callbacks and re-posts them to mListener on the main thread.
 */
package com.dalsaria.andes.net.broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalsaria.andes.device.bean.DeviceDetailInfo;
import com.dalsaria.andes.device.bean.RegistrationData;
import com.dalsaria.andes.util.SocketUtil;
import com.dalsaria.logger.Logger;
import com.github.druk.dnssd.DNSSDBindable;
import com.github.druk.dnssd.DNSSDRegistration;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.RegisterListener;
import com.github.druk.dnssd.TXTRecord;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Description: 低版本广播服务
 */

public class LowerBroadcastServer extends IBroadcastServer {


    private static final String TAG = LowerBroadcastServer.class.getSimpleName();
    /**
     * Created once in the constructor and shared by every Register.
     */
    private final DNSSDBindable mDnssd;
    /**
     * The latest registration, replaced on each startServer.
     */
    private Register mRegister;
    /**
     * Set true once a Register is built, even if its register call threw; in that case
     * Register.stop finds a null registration and does nothing.
     */
    private boolean registered = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;

    public LowerBroadcastServer(Context context) {
        Logger.debug(TAG, "RecordScreenBroadcastServerLow: ");
        mDnssd = new DNSSDBindable(context);
        this.mContext = context;
    }

    @Override
    public void startServer(DeviceDetailInfo deviceDetailInfo) {
        // Stopping first keeps at most one registration from this server alive.
        stopServer();
        TXTRecord txtRecord = new TXTRecord();
        Map restRecords = getRestRecords(deviceDetailInfo);

        Set<Map.Entry<String, String>> tmpEntry = restRecords.entrySet();
        for (Map.Entry entry : tmpEntry) {
            // Each device field becomes one TXT key-value pair.
            txtRecord.set((String) entry.getKey(), (String) entry.getValue());
        }
        // The service name is the device IP, as in HigherBroadcastServer, with the shared type and
        // the local. domain.
        mRegister = new Register(txtRecord, SocketUtil.getDeviceIP(mContext),
                BroadCastCommon.TYPE_BROADCAST, BroadCastCommon.DOMAIN_RECORD,
                "", deviceDetailInfo.getPort());
        registered = true;

    }

    /**
     * Uses the same keys as HigherBroadcastServer's attributes, so clients see one record layout
     * from either server.
     */
    private Map getRestRecords(DeviceDetailInfo t) {
        Map appServerType = new HashMap();
        appServerType.put("deviceId", t.getDeviceId());
        appServerType.put("deviceModel", t.getDeviceModel());
        appServerType.put("deviceModelNumber", t.getDeviceModelNumber());
        appServerType.put("deviceName", t.getDeviceName());
        appServerType.put("mac", t.getMac());
        // Concatenation turns romCode into a String, which the cast in startServer needs.
        appServerType.put("romCode", t.getRomCode() + "");
        appServerType.put("romVersion", t.getRomVersion());
        appServerType.put("sn", t.getSn());
        return appServerType;
    }

    @Override
    public void stopServer() {
        Logger.debug(TAG, "stopServer: ");
        // A stop with nothing registered does nothing; unlike HigherBroadcastServer, mListener is
        // kept.
        if (registered) {
            if (mRegister != null) {
                mRegister.stop();
                registered = false;
            }
        }
    }

    private class Register implements RegisterListener {

        /**
         * Stays null if register throws, and stop then skips it.
         */
        protected DNSSDRegistration mDNSSDRegistration = null;
        /**
         * Serialises the constructor's register call with stop, so a stop from another thread
         * waits until mDNSSDRegistration is set.
         */
        private final ReentrantLock synlock = new ReentrantLock();

        public Register(TXTRecord txtRecord, String name, String serviceType, String serviceDomain, String host, int port) {

            synlock.lock();
            try {
                mDNSSDRegistration = mDnssd.register(
                        0,
                        0,
                        name,
                        serviceType,
                        serviceDomain,
                        host,
                        port,
                        txtRecord,
                        this);
            } catch (Throwable e) {

                // Errors are logged and swallowed, so constructing a Register still succeeds.
                e.printStackTrace();
                Logger.debug(TAG, "Register: " + e.toString());
            } finally {
                synlock.unlock();
            }

        }

        @Override
        public void serviceRegistered(DNSSDRegistration registration, int flags,
                                      final String serviceName, final String regType, String domain) {
            Logger.info(TAG, "Register successfully : " + serviceName);
            // mListener is read when the library calls back, so a listener set after startServer
            // still gets this notice.
            if (mListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 marks success; the name and type are the ones reported in the
                        // callback.
                        mListener.onServiceRegistered(LowerBroadcastServer.this, new RegistrationData(serviceName, regType, 0));
                    }
                });
            }
        }

        @Override
        public void operationFailed(DNSSDService service, final int errorCode) {
            Logger.error(TAG, "error " + errorCode);
            if (mListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // operationFailed gives no service name, so the data is rebuilt from the
                        // current device IP and the shared type.
                        mListener.onRegistrationFailed(LowerBroadcastServer.this, new RegistrationData(SocketUtil.getDeviceIP(mContext), BroadCastCommon.TYPE_BROADCAST, errorCode));
                    }
                });
            }
        }

        public void stop() {
            synlock.lock();
            // Nulling the field makes a second stop a no-op.
            if (mDNSSDRegistration != null) {
                mDNSSDRegistration.stop();
                mDNSSDRegistration = null;
            }
            synlock.unlock();
        }

    }

}
