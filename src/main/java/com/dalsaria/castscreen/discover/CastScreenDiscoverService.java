/*
 * Finds cast receivers on the local network through Android NSD under one DNS-SD service type,
 * resolves each found service, and turns its host, port and TXT attributes into a DeviceInfo.
 * Resolution runs one service at a time: a busy flag and a pending queue are shared between the
 * discovery callbacks and the resolve callback, and each resolve result, success or failure,
 * starts the next queued service. Discovery started, stopped, found and lost events reach the
 * OnDiscoveryListener on the UI thread. Found devices are reported only after a successful resolve
 * and only when they carry a "deviceid" attribute.
 */
package com.dalsaria.castscreen.discover;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.blankj.utilcode.util.ThreadUtils;
import com.dalsaria.castscreen.entity.DeviceInfo;
import com.dalsaria.castscreen.utils.MdnsAttributeUtils;
import com.dalsaria.castscreen.utils.MediaUtils;
import com.dalsaria.castscreen.utils.NumUtils;
import com.dalsaria.xlog.XLog;

import java.net.InetAddress;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class CastScreenDiscoverService {
    /**
     * Passed to discoverServices, so only services advertised under this type are reported.
     */
    private static final String serviceType = "_db_cast_screen._tcp";
    private Context mContext;
    private final NsdManager mNsdManager;
    private OnDiscoveryListener mOnDiscoveryListener;
    private NsdManager.DiscoveryListener mListener;
    /**
     * NOT_SUPPORT and SUPPORT are compared against the "au" attribute to decide voice support.
     */
    public static final int NOT_SUPPORT = 0;
    public static final int SUPPORT = 1;
    private NsdManager.ResolveListener mResolveListener;
    private static final String TAG = CastScreenDiscoverService.class.getSimpleName();
    /**
     * True while a resolveService call is outstanding. onServiceFound sets it, and it is cleared
     * only when a resolve finishes and the queue is empty.
     */
    private AtomicBoolean resolveListenerBusy = new AtomicBoolean(false);
    /**
     * Holds services found while a resolve was in progress. One entry is drained per resolve
     * callback, and onServiceLost prunes entries by name.
     */
    private ConcurrentLinkedQueue<NsdServiceInfo> pendingNsdServices = new ConcurrentLinkedQueue<>();

    public CastScreenDiscoverService(Context context) {
        this.mContext = context;
        mNsdManager = (NsdManager) mContext.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        // A single resolve listener is reused for every resolveService call and must exist before
        // discovery can deliver a found service.
        initResolveListener();
    }

    public OnDiscoveryListener getOnDiscoveryListener() {
        return mOnDiscoveryListener;
    }

    public void setOnDiscoveryListener(OnDiscoveryListener mOnDiscoveryListener) {
        this.mOnDiscoveryListener = mOnDiscoveryListener;
    }

    private void initResolveListener() {
        mResolveListener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo nsdServiceInfo, int i) {
                XLog.d(TAG, "onResolveFailed: " + nsdServiceInfo);
                // A failed resolve still advances the queue. Without this, the busy flag would
                // stay true and no later service would be resolved.
                resolvedNextInQueue();
            }

            @Override
            public void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
                XLog.d(TAG, "onServiceResolved: " + nsdServiceInfo);
                DeviceInfo deviceInfo = createDeviceInfo(nsdServiceInfo);
                XLog.d(TAG, "onServiceResolved: " + deviceInfo);
                // The listener is read when the callback fires. Devices without a "deviceid"
                // attribute are dropped without notice.
                if (mOnDiscoveryListener != null && deviceInfo.getMacAddress() != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mOnDiscoveryListener.onServiceFound(deviceInfo);
                        }
                    });
                }
                // Called after the UI post so the next resolve starts even when nothing was
                // reported.
                resolvedNextInQueue();
            }
        };
    }

    /**
     * Restarts discovery: any previously registered listener is stopped first. Exceptions from
     * stopping, such as a listener that is no longer registered, are printed and ignored.
     */
    public void startDiscover() {
        if (mListener != null) {
            try {
                mNsdManager.stopServiceDiscovery(mListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A fresh listener is built on each call, and it replaces the old one in mListener.
        mListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {

            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {

            }

            @Override
            public void onDiscoveryStarted(final String serviceType) {

                if (mOnDiscoveryListener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mOnDiscoveryListener.onDiscoveryStarted(serviceType);
                        }
                    });
                }
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {

                if (mOnDiscoveryListener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mOnDiscoveryListener.onDiscoveryStopped();
                        }
                    });
                }

            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                // 同一时间只解析一个服务，其余的排队等待
                if (resolveListenerBusy.compareAndSet(false, true)) {
                    mNsdManager.resolveService(serviceInfo, mResolveListener);
                } else {
                    pendingNsdServices.add(serviceInfo);
                }
            }

            @Override
            public void onServiceLost(final NsdServiceInfo serviceInfo) {
                XLog.d(TAG, "onServiceLost: " + serviceInfo);
                // Removes queued entries with the same service name so a lost service is not
                // resolved later. ConcurrentLinkedQueue's iterator supports this removal.
                for (Iterator<NsdServiceInfo> iterator = pendingNsdServices.iterator(); iterator.hasNext(); ) {
                    NsdServiceInfo pendingNsdService = iterator.next();
                    if (Objects.equals(pendingNsdService.getServiceName(), serviceInfo.getServiceName())) {
                        iterator.remove();
                    }
                }
                // Built from the unresolved lost-event info, so fields such as the host and IP may
                // be absent.
                final DeviceInfo deviceInfo = createDeviceInfo(serviceInfo);

                if (mOnDiscoveryListener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mOnDiscoveryListener.onServiceLost(deviceInfo);
                        }
                    });
                }
            }
        };
        mNsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, mListener);

    }

    /**
     * Hands the single resolve slot to the next queued service. If the queue is empty, the busy
     * flag is released so the next onServiceFound resolves directly.
     */
    private void resolvedNextInQueue() {
        NsdServiceInfo nsdService = pendingNsdServices.poll();
        if (nsdService != null) {
            mNsdManager.resolveService(nsdService, mResolveListener);
        } else {
            resolveListenerBusy.set(false);
        }
    }

    /**
     * Maps resolved NSD info into a DeviceInfo. The maximum resolution comes from TXT attributes
     * and is then clamped to the phone's H.265 encoder limits when an H.265 key is present.
     */
    private DeviceInfo createDeviceInfo(NsdServiceInfo info) {
        DeviceInfo deviceInfo = new DeviceInfo();
        InetAddress host = info.getHost();
        deviceInfo.setHost(host);
        deviceInfo.setPort(info.getPort());
        deviceInfo.setName(info.getServiceName());
        deviceInfo.setServiceType(info.getServiceType());
        // The host is null for services that have not been resolved, and the IP is then left
        // unset.
        if (host != null) {
            deviceInfo.setIp(host.getHostAddress());
        }

        Map<String, byte[]> attributes = info.getAttributes();


        // The MAC address comes from "deviceid" and is null when the attribute is absent;
        // onServiceResolved reports only devices where it is set.
        deviceInfo.setMacAddress(MdnsAttributeUtils.getStr(attributes, "deviceid", null));


        byte[] maxResolutionBytes = attributes.get("maxResolution");
        byte[] newMaxResolutionBytes = attributes.get("maxR");
        // "maxR" takes precedence over the older "maxResolution" key. The value is "W-H", so
        // "1920-1080" gives width 1920 and height 1080. A part that fails to parse becomes 0, and
        // any other part count leaves both fields unchanged.
        if (newMaxResolutionBytes != null) {
            String maxResolutionsStr = new String(newMaxResolutionBytes);
            XLog.d(TAG, "createDeviceInfo: new maxResolutionsStr :" + maxResolutionsStr);
            String[] args = maxResolutionsStr.split("-");
            if (args.length == 2) {
                int maxWidth = NumUtils.parseInt(args[0], 0);
                int maxHeight = NumUtils.parseInt(args[1], 0);
                deviceInfo.setMaxWidth(maxWidth);
                deviceInfo.setMaxHeight(maxHeight);
            }
        } else if (maxResolutionBytes != null) {
            String maxResolutionsStr = new String(maxResolutionBytes);
            String[] args = maxResolutionsStr.split("-");
            if (args.length == 2) {
                int maxWidth = NumUtils.parseInt(args[0], 0);
                int maxHeight = NumUtils.parseInt(args[1], 0);
                deviceInfo.setMaxWidth(maxWidth);
                deviceInfo.setMaxHeight(maxHeight);
            }
        }

        // 兼容新旧 H265 字段：0 表示 h264，1 表示 h265
        byte[] newH265SupportBytes = attributes.get("h265");
        // The "h265" key is preferred. For example, a device at 1920x1080 with a phone encoder
        // limit of 3840x2160 gives min 1920x1080. H.265 is flagged only if the phone supports it,
        // the device value is 1, and both clamped sizes are above 0. The clamp applies even when
        // H.265 ends up unsupported.
        if (newH265SupportBytes != null) {
            String h265SupportStr = new String(newH265SupportBytes);
            XLog.d(TAG, "createDeviceInfo: new h265SupportStr:" + h265SupportStr);
            int deviceSupport = NumUtils.parseInt(h265SupportStr, 0);
            boolean phoneH265Support = MediaUtils.isH265EncoderSupport();
            int[] h265EncoderSupportSize = MediaUtils.isH265EncoderSupportSize();
            int phoneMaxWidth = h265EncoderSupportSize[0];
            int phoneMaxHeight = h265EncoderSupportSize[1];
            phoneMaxWidth =
                Math.min(phoneMaxWidth, deviceInfo.getMaxWidth());
            phoneMaxHeight =
                Math.min(phoneMaxHeight, deviceInfo.getMaxHeight());
            deviceInfo.setMaxWidth(phoneMaxWidth);
            deviceInfo.setMaxHeight(phoneMaxHeight);
            deviceInfo.setH265Support(
                phoneH265Support && deviceSupport == 1 && deviceInfo.getMaxHeight() > 0
                    && deviceInfo.getMaxWidth() > 0);
        } else {
            // The legacy "h265Support" key follows the same logic. When neither key exists, the
            // size is not clamped to the phone encoder and the H.265 flag is not set here.
            byte[] h265SupportBytes = attributes.get("h265Support");
            if (h265SupportBytes != null) {
                String h265SupportStr = new String(h265SupportBytes);
                XLog.d(TAG, "createDeviceInfo:h265SupportStr:" + h265SupportStr);
                int deviceSupport = NumUtils.parseInt(h265SupportStr, 0);
                boolean phoneH265Support = MediaUtils.isH265EncoderSupport();
                int[] h265EncoderSupportSize = MediaUtils.isH265EncoderSupportSize();
                int phoneMaxWidth = h265EncoderSupportSize[0];
                int phoneMaxHeight = h265EncoderSupportSize[1];
                phoneMaxWidth =
                    Math.min(phoneMaxWidth, deviceInfo.getMaxWidth());
                phoneMaxHeight =
                    Math.min(phoneMaxHeight, deviceInfo.getMaxHeight());
                deviceInfo.setMaxWidth(phoneMaxWidth);
                deviceInfo.setMaxHeight(phoneMaxHeight);
                deviceInfo.setH265Support(
                    phoneH265Support && deviceSupport == 1 && deviceInfo.getMaxHeight() > 0
                        && deviceInfo.getMaxWidth() > 0);
            }
        }

        // Voice support is true only when "au" equals 1. An absent or different value gives false.
        deviceInfo.setVoiceSupport(MdnsAttributeUtils.getInt(attributes, "au", NOT_SUPPORT) == SUPPORT);

        // Both version attributes default to 0 when absent.
        deviceInfo.setCurrentVersion(MdnsAttributeUtils.getInt(attributes, "cV", 0));
        deviceInfo.setMinSupportVersion(MdnsAttributeUtils.getInt(attributes, "mV", 0));

        return deviceInfo;
    }

    /**
     * Stops the current discovery but keeps mListener, the pending queue and the busy flag as they
     * are. A later startDiscover tries to stop the same listener again and ignores the resulting
     * exception.
     */
    public void stopDiscover() {
        if (mListener != null) {
            try {
                mNsdManager.stopServiceDiscovery(mListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
