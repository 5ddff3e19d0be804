/*
 * Finds devices that advertise "_db_controller._tcp" over DNS-SD through Android's NsdManager,
 * resolves each found service, converts it into a HardDeviceModel and reports found and lost
 * devices to a DiscoveryCallback. Only one resolve runs at a time. A found service goes straight
 * to resolveService when nothing is resolving, and otherwise waits in pendingServices. Every
 * resolve result, success or failure, calls resolveNext, which starts the next queued service or
 * clears the resolving flag. Events that arrive before setCallback is called are dropped, because
 * every callback use is null-checked.
 */
package com.dalsaria.webservice;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.text.TextUtils;

import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.HardDeviceModel;
import com.dalsaria.remotecontroller.provider.util.DebugLog;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class NsdDiscovery {
    private static final String TAG = NsdDiscovery.class.getSimpleName();
    private final NsdManager nsdManager;
    private Context                    context;
    private NsdManager.DiscoveryListener discoveryListener;
    private NsdManager.ResolveListener   resolveListener;

    /**
     * True while a resolve is outstanding. onServiceFound sets it with compareAndSet so that only
     * one caller starts a resolve, and resolveNext clears it once the queue is empty.
     */
    private AtomicBoolean                         resolving           = new AtomicBoolean(false);
    /**
     * Services found while another resolve was running, drained oldest first by resolveNext.
     */
    private ConcurrentLinkedQueue<NsdServiceInfo> pendingServices     = new ConcurrentLinkedQueue<>();
    /**
     * Every successfully resolved service. onServiceLost removes entries by service name;
     * otherwise the shown code only adds to it.
     */
    private ConcurrentLinkedQueue<NsdServiceInfo> resolvedServices = new ConcurrentLinkedQueue<>();

    public NsdDiscovery(Context context) {
        this.context = context;
        nsdManager = (NsdManager) this.context.getApplicationContext().getSystemService(context.NSD_SERVICE);
        // One resolve listener is built here and reused for every resolve, while the discovery
        // listener is rebuilt on each startDiscovery.
        initResolveListener();
    }


    private void initResolveListener() {
        resolveListener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                DebugLog.log("onResolveFailed: " + serviceInfo + "--" + errorCode);
                // A failure must still advance the queue; otherwise resolving would stay true and
                // later found services would wait in pendingServices indefinitely.
                resolveNext();
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                resolvedServices.add(serviceInfo);
                HardDeviceModel deviceModel = toDeviceModel(serviceInfo);
                // A device whose host name came out empty is kept in resolvedServices but not
                // reported. This happens when the service name is not IP-like and no host was
                // resolved.
                if (callback != null&&!TextUtils.isEmpty(deviceModel.getHostName())) {
                    callback.onDeviceFound(deviceModel);
                }
                resolveNext();
            }
        };
    }

    private void resolveNext() {
        // Takes the oldest pending service. An empty queue ends the chain by clearing resolving,
        // so the next found service is resolved at once.
        NsdServiceInfo nextService = pendingServices.poll();
        if(nsdManager==null)return;
        if (nextService != null) {
            nsdManager.resolveService(nextService, resolveListener);
        } else {
            resolving.set(false);
        }
    }

    private void initDiscoveryListener() {
        discoveryListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onStartDiscoveryFailed(String s, int i) {
                if (callback != null) {
                    callback.onDiscoveryFailed(s, i);
                }
                DebugLog.log("onStartDiscoveryFailed");
                stopDiscovery();
            }

            @Override
            public void onStopDiscoveryFailed(String s, int i) {
                DebugLog.log("onDiscoveryStartFailed");
                try {
                    // Tries to stop again with this same listener; any exception is printed and
                    // swallowed.
                    nsdManager.stopServiceDiscovery(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDiscoveryStarted(String s) {
                if (callback != null) {
                    callback.onDiscoveryStarted();
                }
            }

            @Override
            public void onDiscoveryStopped(String s) {
                if (callback != null) {
                    callback.onDiscoveryStopped();
                }
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                // Example: if services A and B are found back to back, A is resolved immediately
                // and B is queued until A's result arrives.
                if (resolving.compareAndSet(false, true)) {
                    nsdManager.resolveService(serviceInfo, resolveListener);
                } else {
                    pendingServices.add(serviceInfo);
                }
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                //删除未解析的
                for (Iterator<NsdServiceInfo> iterator = pendingServices.iterator(); iterator.hasNext(); ) {
                    NsdServiceInfo service = iterator.next();
                    // Matching uses only the service name, so every queued entry with that name is
                    // removed.
                    if (NullSafeUtils.equalsSafe(service.getServiceName(), serviceInfo.getServiceName())) {
                        iterator.remove();
                    }
                }
                synchronized (resolvedServices) {
                    for (Iterator<NsdServiceInfo> iterator = resolvedServices.iterator(); iterator.hasNext(); ) {
                        NsdServiceInfo service = iterator.next();
                        if (NullSafeUtils.equalsSafe(service.getServiceName(), serviceInfo.getServiceName())) {
                            iterator.remove();
                        }
                    }
                }
                // The lost device is built from the lost serviceInfo itself. Unlike onDeviceFound,
                // onDeviceLost is called even when the host name is empty.
                HardDeviceModel hardDeviceModel = toDeviceModel(serviceInfo);
                if (callback != null) {
                    callback.onDeviceLost(hardDeviceModel);
                }
            }
        };

    }

    /**
     * 开始扫描
     */
    public void startDiscovery() {
        // Any earlier listener is stopped first, with errors ignored, and then a fresh listener is
        // created for the new discovery.
        if (discoveryListener != null) {
            try {
                nsdManager.stopServiceDiscovery(discoveryListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initDiscoveryListener();
        nsdManager.discoverServices("_db_controller._tcp", NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }

    private HardDeviceModel toDeviceModel(NsdServiceInfo serviceInfo) {
        HardDeviceModel hardDeviceModel = new HardDeviceModel();
        // A service name starting with "192.", "10." or "172." is used verbatim as the host name,
        // and getHost is not consulted.
        boolean hasIp = serviceInfo.getServiceName().startsWith("192.")
                || serviceInfo.getServiceName().startsWith("10.")
                || serviceInfo.getServiceName().startsWith("172.");
        if (hasIp) {
            hardDeviceModel.setHostName(serviceInfo.getServiceName());
        } else {
            // Otherwise the resolved host's name is used, or "" when no host is set.
            if (serviceInfo.getHost() == null) {
                hardDeviceModel.setHostName("");
            } else {
                hardDeviceModel.setHostName(serviceInfo.getHost().getHostName());
            }
        }
        hardDeviceModel.setPort(serviceInfo.getPort());
        // Each TXT attribute's bytes are decoded with the platform default charset. Absent keys
        // become "", except deviceName, which falls back to the host name chosen above.
        hardDeviceModel.setDeviceId(serviceInfo.getAttributes().get("deviceId") == null ? "" : new String(serviceInfo.getAttributes().get("deviceId")));
        hardDeviceModel.setDeviceModel(serviceInfo.getAttributes().get("deviceModel") == null ? "" : new String(serviceInfo.getAttributes().get("deviceModel")));
        hardDeviceModel.setDeviceModelNumber(serviceInfo.getAttributes().get("deviceModelNumber") == null ? "" : new String(serviceInfo.getAttributes().get("deviceModelNumber")));
        hardDeviceModel.setDeviceName(serviceInfo.getAttributes().get("deviceName") == null ? hardDeviceModel.getHostName() : new String(serviceInfo.getAttributes().get("deviceName")));
        hardDeviceModel.setMac(serviceInfo.getAttributes().get("mac") == null ? "" : new String(serviceInfo.getAttributes().get("mac")));
        // A romCode that is not numeric also gives -1.
        hardDeviceModel.setRomCode(serviceInfo.getAttributes().get("romCode") == null ? -1 : parseRomCode(serviceInfo.getAttributes().get("romCode")));
        hardDeviceModel.setRomVersion(serviceInfo.getAttributes().get("romVersion") == null ? "" : new String(serviceInfo.getAttributes().get("romVersion")));
        hardDeviceModel.setSn(serviceInfo.getAttributes().get("sn") == null ? "" : new String(serviceInfo.getAttributes().get("sn")));
        return hardDeviceModel;
    }

    /**
     * Decodes the bytes with the default charset and parses them with Integer.valueOf, unboxing
     * the result to int; for example, the bytes of "12" give 12.
     */
    private static int parseRomCode(byte[] value) {
        try {
            return Integer.valueOf(new String(value));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Does nothing before the first startDiscovery, because no listener exists yet. Any exception
     * thrown while stopping is printed and swallowed.
     */
    public void stopDiscovery() {
        try {
            if (discoveryListener != null) {
                nsdManager.stopServiceDiscovery(discoveryListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * May be null; every call site checks before invoking it.
     */
    private DiscoveryCallback callback;

    public void setCallback(DiscoveryCallback callback) {
        this.callback = callback;
    }

    /**
     * For onDiscoveryFailed, the first argument carries the service-type string passed to
     * onStartDiscoveryFailed, and the second carries the error code.
     */
    public interface DiscoveryCallback {

        void onDiscoveryStarted();

        void onDeviceFound(HardDeviceModel deviceModel);

        void onDiscoveryFailed(String errorCode, int i);

        void onDiscoveryStopped();

        void onDeviceLost(HardDeviceModel deviceModel);
    }
}
