/*
 * Finds DNS-SD services of type "_db_controller._tcp" on the local network through Android's
 * NsdManager, resolves each found service, and reports resolved and lost services to an
 * OnDiscoveryListener as HardDeviceModel objects. When no resolve is running, a found service is
 * resolved at once; otherwise it waits in a pending queue. Each resolve callback then starts the
 * next pending service or clears the busy flag, so only one resolve runs at a time. A lost service
 * is removed by name from both the pending and the resolved queue. Calling startDiscover stops any
 * earlier discovery and builds a fresh discovery listener.
 */
package com.dalsaria.webservice;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.text.TextUtils;

import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.HardDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.provider.util.XLogUtil;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class BroadCastDiscoverService {

    private static final String TAG = BroadCastDiscoverService.class.getSimpleName();
    /**
     * Stays null until the first startDiscover and is replaced on each later start, so
     * stopDiscover does nothing before discovery has been started once.
     */
    private NsdManager.DiscoveryListener discoveryListener;

    private Context mContext;
    private final NsdManager mNsdManager;

    private OnDiscoveryListener mOnDiscoveryListener; // 搜索服务回调

    private NsdManager.ResolveListener resolveListener; // 获取服务回调

    /**
     * ResolveListener同一时间只能解析一个服务，重复调用会出现FAILURE_ALREADY_ACTIVE 错误
     * 解决办法：自定义一个队列，在onResolveFailed和onServiceResolved回调中，取下一个服务进行解析
     */
    private AtomicBoolean resolveListenerBusy = new AtomicBoolean(false); // 共享锁

    /**
     * Holds services found while a resolve is running; resolvedNextInQueue takes them in FIFO
     * order, and onServiceLost removes them by service name.
     */
    private ConcurrentLinkedQueue<NsdServiceInfo> pendingNsdServices = new ConcurrentLinkedQueue<>();
    /**
     * Every successfully resolved service is appended here; the only removal is by service name in
     * onServiceLost.
     */
    private ConcurrentLinkedQueue<NsdServiceInfo> resolvedNsdServices = new ConcurrentLinkedQueue<>();

    public BroadCastDiscoverService(Context context) {
        this.mContext = context;
        // The application context supplies NsdManager. The resolve listener is built once here and
        // reused for every resolve, while the discovery listener is rebuilt on each start.
        mNsdManager = (NsdManager)mContext.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        initResolveListener();
    }

    /**
     * 初始化解析监听
     */
    private void initResolveListener() {
        // Both callbacks end in resolvedNextInQueue. Without that, a failed resolve would leave
        // resolveListenerBusy true, and every later found service would sit in the pending queue.
        resolveListener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                // Called when the resolve fails. Use the error code to debug.
                XLogUtil.log_e("onResolveFailed: " + serviceInfo + "--" + errorCode);

                // 继续解析队列中的下一个，避免队列卡住
                resolvedNextInQueue();
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                // 获取此服务
                resolvedNsdServices.add(serviceInfo);

                // 将服务转换为设备，并回调给listener
                HardDeviceModel deviceInfo = createDeviceInfo(serviceInfo);

                if (mOnDiscoveryListener != null) {
                    // A resolved service whose derived host name is empty is still kept in
                    // resolvedNsdServices but is not reported. This happens when the name has no
                    // private-address prefix and the service has no host.
                    if (!TextUtils.isEmpty(deviceInfo.getHostName()))
                        mOnDiscoveryListener.onServiceFound(deviceInfo);
                }

                // 从待解析队列取下一个，进行解析
                resolvedNextInQueue();
            }

        };
    }

    /**
     * 解析队列中的下一个服务
     */
    private void resolvedNextInQueue() {
        // If a pending service exists, the busy flag stays true and that service is resolved with
        // the same listener. Otherwise the flag is released, so the next onServiceFound resolves
        // directly.
        NsdServiceInfo nextService = pendingNsdServices.poll();
        if (mNsdManager == null) return;

        if (nextService != null) {
            mNsdManager.resolveService(nextService, resolveListener);
        } else {
            resolveListenerBusy.set(false);
        }
    }

    /**
     * 初始化发现服务回调
     */
    private void initDiscoveryListener() {

        discoveryListener = new NsdManager.DiscoveryListener() {

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                // Called when service discovery fails to start.
                if (mOnDiscoveryListener != null) {
                    mOnDiscoveryListener.onDiscoveryStartFailed(serviceType, errorCode);
                }
                XLogUtil.log_e("onStartDiscoveryFailed");
                // A failed start is first reported to the listener. Then stopDiscover is called
                // with this same listener instance.
                stopDiscover();
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                // Called when service discovery fails to stop.
                XLogUtil.log_e("onDiscoveryStartFailed");
                try {
                    // The stop is retried with this listener; any exception is printed and
                    // swallowed.
                    mNsdManager.stopServiceDiscovery(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDiscoveryStarted(String regType) {
                // Called as soon as service discovery begins.
                if (mOnDiscoveryListener != null) {
                    mOnDiscoveryListener.onDiscoveryStarted();
                }
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                // 该监听由mNsdManager来调用
                if (mOnDiscoveryListener != null) {
                    mOnDiscoveryListener.onDiscoveryStopped();
                }
            }

            @Override
            public void onServiceFound(NsdServiceInfo service) {
                // A service was found! Do something with it.
                // Calls methods in the interface NsdManager.ResolveListener
                if (resolveListenerBusy.compareAndSet(false, true)) { // 旧值必须是false
                    // 获取此服务
                    mNsdManager.resolveService(service, resolveListener);
                } else {
                    pendingNsdServices.add(service);
                }
            }

            @Override
            public void onServiceLost(NsdServiceInfo service) {
                // A service was lost! This is called when a service is no longer available,
                // e.g. when the service goes offline, or when the WiFi connection is lost or
                // disconnected from the WiFi access point.

                // 从待解析的服务删除
                for (Iterator<NsdServiceInfo> it = pendingNsdServices.iterator(); it.hasNext(); ) {
                    NsdServiceInfo nsdServiceInfo = it.next();
                    // Services are matched by service name only; a resolve already in progress for
                    // that name is not cancelled.
                    if (TextUtil.isEquals(nsdServiceInfo.getServiceName(), service.getServiceName())) {
                        it.remove();
                    }
                }

                // 从已经解析的服务删除
                synchronized (resolvedNsdServices) {
                    for (Iterator<NsdServiceInfo> it = resolvedNsdServices.iterator(); it.hasNext(); ) {
                        NsdServiceInfo nsdServiceInfo = it.next();
                        if (TextUtil.isEquals(nsdServiceInfo.getServiceName(), service.getServiceName())) {
                            it.remove();
                        }
                    }
                }

                // 将服务转换为设备，并回调给listener
                HardDeviceModel deviceInfo = createDeviceInfo(service);

                if (mOnDiscoveryListener != null) {
                    mOnDiscoveryListener.onServiceLost(deviceInfo);
                }

            }

        };
    }

    public void startDiscover() {
        // A previous discovery is stopped before its listener is replaced; otherwise the old
        // listener would keep running with no reference left to stop it.
        if (discoveryListener != null)
            try {
                mNsdManager.stopServiceDiscovery(discoveryListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        initDiscoveryListener();
        // Discovery uses the DNS-SD protocol and reports through the listener just created.
        mNsdManager.discoverServices("_db_controller._tcp", NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }


    /**
     * 把服务信息转换为局域网设备信息
     */
    private HardDeviceModel createDeviceInfo(NsdServiceInfo service) {
        HardDeviceModel deviceInfo = new HardDeviceModel();

        boolean isUseServiceName = service.getServiceName().startsWith("192.")||service.getServiceName().startsWith("10.")||service.getServiceName().startsWith("172.");
        if (isUseServiceName) {
            deviceInfo.setHostName(service.getServiceName());
        } else {
            if(service.getHost()==null){
                deviceInfo.setHostName("");
            }else {
                deviceInfo.setHostName(service.getHost().getHostName());
            }
        }
        // The port is copied as given; it is not validated.
        deviceInfo.setPort(service.getPort());

        // Each TXT attribute is decoded with the platform default charset, and a missing key
        // becomes "".
        deviceInfo.setDeviceId(service.getAttributes().get("deviceId") == null ? ""
                : new String(service.getAttributes().get("deviceId")));
        deviceInfo.setDeviceModel(service.getAttributes().get("deviceModel") == null ? ""
                : new String(service.getAttributes().get("deviceModel")));
        deviceInfo.setDeviceModelNumber(service.getAttributes().get("deviceModelNumber") == null ? ""
                : new String(service.getAttributes().get("deviceModelNumber")));
        // deviceName falls back to the host name chosen above, so setHostName must run before this
        // line.
        deviceInfo.setDeviceName(service.getAttributes().get("deviceName") == null ? deviceInfo.getHostName()
                : new String(service.getAttributes().get("deviceName")));
        deviceInfo.setMac(service.getAttributes().get("mac") == null ? ""
                : new String(service.getAttributes().get("mac")));
        // romCode is numeric, unlike the other attributes, so it goes through parseRomCode instead
        // of being decoded to a string.
        deviceInfo.setRomCode(parseRomCode(service.getAttributes().get("romCode")));
        deviceInfo.setRomVersion(service.getAttributes().get("romVersion") == null ? ""
                : new String(service.getAttributes().get("romVersion")));
        deviceInfo.setSn(service.getAttributes().get("sn") == null ? ""
                : new String(service.getAttributes().get("sn")));
        return deviceInfo;
    }

    /**
     * Returns -1 for a missing or non-numeric value. For example, bytes of " 12 " are trimmed and
     * give 12, while "v12" is logged and gives -1.
     */
    private int parseRomCode(byte[] value) {
        if (value == null) {
            return -1;
        }
        try {
            return Integer.parseInt(new String(value).trim());
        } catch (NumberFormatException e) {
            XLogUtil.log_e("invalid romCode: " + e.getMessage());
            return -1;
        }
    }


    /**
     * Does nothing until startDiscover has run once. The listener reference is kept, so a later
     * start tries to stop it again inside a try block.
     */
    public void stopDiscover() {
        if (discoveryListener != null)
            try {
                mNsdManager.stopServiceDiscovery(discoveryListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public OnDiscoveryListener getOnDiscoveryListener() {
        return mOnDiscoveryListener;
    }

    /**
     * 设置回调，返回的对象是局域网设备列表
     */
    public void setOnDiscoveryListener(OnDiscoveryListener onDiscoveryListener) {
        // The field is read at each callback, so the listener can be swapped or cleared at any
        // time. Events that arrive while it is null are dropped.
        this.mOnDiscoveryListener = onDiscoveryListener;
    }

    /**
     * onServiceFound fires only for resolved services with a non-empty host name, while
     * onServiceLost fires for every lost service.
     */
    public interface OnDiscoveryListener {

        /**
         * 发现服务
         *
         * @param serviceInfo
         */
        void onServiceFound(HardDeviceModel serviceInfo);

        /**
         * 服务已丢失（停止）
         *
         * @param serviceInfo
         */
        void onServiceLost(HardDeviceModel serviceInfo);

        /**
         * 开始查找失败
         *
         * @param serviceType
         * @param errorCode
         */
        void onDiscoveryStartFailed(String serviceType, int errorCode);

        /**
         * 开始查找
         */
        void onDiscoveryStarted();

        /**
         * 结束查找
         */
        void onDiscoveryStopped();
    }

}
