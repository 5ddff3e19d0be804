/*
 * Advertises the device through Android's NsdManager using DNS-SD. The service name is the device
 * IP, the type is the shared constant, and the device details go in as TXT attributes. One
 * RegistrationListener is reused for every call, and NsdManager allows it only one registration at
 * a time. So a start that arrives while an unregistration is in flight is parked in
 * mPendingServiceInfo and registered from the unregister callback. The flags registered and
 * unregistering track this cycle across startServer, stopServer and registerPending, and every
 * result is re-posted to mListener on the main thread.
 */
package com.dalsaria.andes.net.broadcast;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dalsaria.andes.device.bean.DeviceDetailInfo;
import com.dalsaria.andes.device.bean.RegistrationData;
import com.dalsaria.andes.util.SocketUtil;

/**
 * Description: 高版本服务广播
 */
public class HigherBroadcastServer extends IBroadcastServer {


    private static final String TAG = HigherBroadcastServer.class.getSimpleName();
    private Context mContext;
    private NsdManager mNsdManager;
    /**
     * The same instance serves every call, so it must be unregistered before it can be registered
     * again.
     */
    private NsdManager.RegistrationListener mListenerWrapper;
    private boolean registered = false;
    /**
     * Info queued by startServer during an unregistration; stopServer clears it and
     * registerPending consumes it.
     */
    private NsdServiceInfo mPendingServiceInfo;
    /**
     * True from the unregisterService call until either unregister callback runs; it is reset at
     * once if that call throws.
     */
    private boolean unregistering = false;
    /**
     * Main-looper handler, so mListener always runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public HigherBroadcastServer(Context context){
        this.mContext = context;
        mNsdManager = (NsdManager) this.mContext.getApplicationContext().getApplicationContext().getSystemService(Context.NSD_SERVICE);

        mListenerWrapper = new NsdManager.RegistrationListener() {

            @Override
            public void onRegistrationFailed(final NsdServiceInfo serviceInfo, final int errorCode) {
                if(mListener!=null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The service name is the device IP set in startServer, and errorCode
                            // is the NsdManager failure code passed through unchanged.
                            String ip = serviceInfo.getServiceName();
                            String serviceType = serviceInfo.getServiceType();
                            mListener.onRegistrationFailed(HigherBroadcastServer.this,new RegistrationData(ip, serviceType,errorCode));
                        }
                    });
                }
            }

            @Override
            public void onUnregistrationFailed(final NsdServiceInfo serviceInfo, final int errorCode) {
                // Runs before notifying and even on failure, so a queued start goes ahead whether
                // or not the old service was removed.
                registerPending();
                if(mListener!=null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String ip = serviceInfo.getServiceName();
                            String serviceType = serviceInfo.getServiceType();
                            mListener.onUnregistrationFailed(HigherBroadcastServer.this,new RegistrationData(ip, serviceType,errorCode));
                        }
                    });
                }
            }

            @Override
            public void onServiceRegistered(final NsdServiceInfo serviceInfo) {
                if(mListener!=null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String ip = serviceInfo.getServiceName();
                            String serviceType = serviceInfo.getServiceType();
                            mListener.onServiceRegistered(HigherBroadcastServer.this,new RegistrationData(ip, serviceType,0));
                        }
                    });
                }
            }

            @Override
            public void onServiceUnregistered(final NsdServiceInfo serviceInfo) {
                registerPending();
                // stopServer nulls mListener, so the unregister notices that follow a stop reach
                // no one unless registrationListener is called again.
                if(mListener!=null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String ip = serviceInfo.getServiceName();
                            String serviceType = serviceInfo.getServiceType();
                            mListener.onServiceUnregistered(HigherBroadcastServer.this,new RegistrationData(ip, serviceType,0));
                        }
                    });
                }
            }

        };
    }

    @Override
    public void startServer(DeviceDetailInfo deviceDetailInfo) {
        NsdServiceInfo serviceInfo = new NsdServiceInfo();
        serviceInfo.setPort(deviceDetailInfo.getPort());
        serviceInfo.setHost(deviceDetailInfo.getInetAddress());
        // setAttribute exists only from API 21, so older devices advertise without the device TXT
        // attributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            serviceInfo.setAttribute("deviceId", deviceDetailInfo.getDeviceId());
            serviceInfo.setAttribute("deviceModel", deviceDetailInfo.getDeviceModel());
            serviceInfo.setAttribute("deviceModelNumber", deviceDetailInfo.getDeviceModelNumber());
            serviceInfo.setAttribute("deviceName", deviceDetailInfo.getDeviceName());
            serviceInfo.setAttribute("mac", deviceDetailInfo.getMac());
            serviceInfo.setAttribute("romCode", deviceDetailInfo.getRomCode() + "");
            serviceInfo.setAttribute("romVersion", deviceDetailInfo.getRomVersion());
            serviceInfo.setAttribute("sn", deviceDetailInfo.getSn());

        }
        serviceInfo.setServiceName(SocketUtil.getDeviceIP(mContext));
        serviceInfo.setServiceType(BroadCastCommon.TYPE_BROADCAST);
        synchronized (this) {
            // On a restart, stopServer calls unregisterService, sets unregistering and clears
            // registered and mListener. The next check then parks this info, and
            // onServiceUnregistered later registers it through registerPending.
            if (registered) {
                stopServer();
            }
            if (unregistering) {
                // The shared listener stays in use until the unregister callback, which then
                // registers this info.
                mPendingServiceInfo = serviceInfo;
                return;
            }
        }
        // Reached only when no unregistration is pending.
        mNsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, mListenerWrapper);
        registered = true;

    }

    @Override
    public void stopServer() {
        // Clearing this first means a stop also cancels a start still waiting on an earlier
        // unregistration.
        mPendingServiceInfo = null;
        try {
            if (registered) {
                unregistering = true;
                // If this throws, registered stays true and the catch resets unregistering.
                mNsdManager.unregisterService(mListenerWrapper);
                registered = false;
                // Drops listener notices that were posted but have not yet run.
                mHandler.removeCallbacksAndMessages(null);
                mListener = null;
            }
        } catch (Exception e) {
            unregistering = false;
            e.printStackTrace();
        }
    }

    /**
     * Called from both unregister callbacks; the lock keeps it from running at the same time as
     * startServer's check block.
     */
    private void registerPending() {
        synchronized (this) {
            unregistering = false;
            if (mPendingServiceInfo != null) {
                mNsdManager.registerService(mPendingServiceInfo, NsdManager.PROTOCOL_DNS_SD, mListenerWrapper);
                mPendingServiceInfo = null;
                registered = true;
            }
        }
    }


}
