/*
 * Browses the local network over DNS-SD for the _db_cast_screen._tcp service type through
 * NsdManager, and turns resolved services into DeviceInfo2 objects built from their host, port and
 * TXT attributes. Found services are resolved one at a time. The resolving flag marks an
 * outstanding resolve, later arrivals wait in pendingServices, and both outcomes of the shared
 * resolve listener call resolveNext, which starts the next resolve or clears the flag. Found
 * devices that carry a deviceid, lost devices, and start and stop events are posted to the
 * callback on the UI thread; they are dropped while no callback is set. startDiscovery stops any
 * earlier discovery before it registers a new listener.
 */
package com.dalsaria.castscreen.discover;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.blankj.utilcode.util.ThreadUtils;
import com.dalsaria.castscreen.codec.ByteMapReader;
import com.dalsaria.castscreen.codec.CodecUtil;
import com.dalsaria.castscreen.codec.IntParser;
import com.dalsaria.castscreen.common.DeviceInfo2;
import com.dalsaria.xlog.XLog;

import java.net.InetAddress;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class ServiceDiscovery {

    private static final String TAG = ServiceDiscovery.class.getSimpleName();
    private NsdManager.ResolveListener resolveListener;
    private DiscoveryCallback callback;
    private NsdManager.DiscoveryListener discoveryListener;
    private Context context;
    private final NsdManager nsdManager;
    /**
     * True while a resolveService call is outstanding; onServiceFound sets it with compareAndSet,
     * and only resolveNext clears it, when the queue is empty.
     */
    private AtomicBoolean resolving = new AtomicBoolean(false);
    /**
     * Services found while a resolve is running; resolveNext drains them in arrival order, and
     * onServiceLost removes entries by name.
     */
    private ConcurrentLinkedQueue<NsdServiceInfo> pendingServices = new ConcurrentLinkedQueue<>();
    public ServiceDiscovery(Context context) {
        this.context = context;
        this.nsdManager = (NsdManager) context.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        // One resolve listener is built here and reused for every resolveService call, both the
        // first call and the queued ones.
        setupResolveListener();
    }
    public void setCallback(DiscoveryCallback callback) {
        this.callback = callback;
    }

    private void setupResolveListener() {

        // Both outcomes end in resolveNext; without it, resolving would stay true and every later
        // service would sit in the queue unresolved.
        resolveListener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo nsdServiceInfo, int i) {
                XLog.debug(TAG, "onResolveFailed: "+nsdServiceInfo);
                resolveNext();
            }
            @Override
            public void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
                XLog.debug(TAG, "onServiceResolved: "+nsdServiceInfo);
                DeviceInfo2 device=createDeviceInfo(nsdServiceInfo);
                XLog.debug(TAG, "onServiceResolved: "+device);
                if (callback != null) {
                   // A resolved service without a deviceid attribute is never reported, but the
                   // queue still advances below.
                   if (device.getMacAddress()!=null){
                       ThreadUtils.runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               callback.onDeviceFound(device);
                           }
                       });

                   }
                }
                resolveNext();
            }
        };
    }

    public void startDiscovery() {
        // Any earlier discovery is stopped before its listener is replaced; exceptions, such as
        // stopping a listener that is no longer active, are printed and ignored.
        if(discoveryListener!=null){
            try {
                nsdManager.stopServiceDiscovery(discoveryListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        discoveryListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onDiscoveryStarted(String s) {
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDiscoveryStarted(s);
                        }
                    });

                }
            }

            @Override
            public void onServiceFound(NsdServiceInfo nsdServiceInfo) {
                // Services are resolved one at a time; the rest wait in the queue.
                if (resolving.compareAndSet(false, true)) {
                    // The compareAndSet won, so this call owns the resolver until resolveNext
                    // finds the queue empty.
                    nsdManager.resolveService(nsdServiceInfo, resolveListener);
                } else {
                    // Nothing checks for duplicates, so a service reported twice while a resolve
                    // is busy is queued and resolved twice.
                    pendingServices.add(nsdServiceInfo);
                }
            }





            @Override
            public void onServiceLost(NsdServiceInfo nsdServiceInfo) {
                XLog.debug(TAG, "onServiceLost: "+nsdServiceInfo);
                // Removes each queued entry whose service name matches, so a lost service is not
                // resolved later; a resolve already under way for it is not cancelled.
                Iterator<NsdServiceInfo> iterator = pendingServices.iterator();
                while (iterator.hasNext()) {
                    if (Objects.equals(iterator.next().getServiceName(), nsdServiceInfo.getServiceName())) {
                        iterator.remove();
                    }
                }
                // Built straight from the lost service info without resolving, so host, IP and the
                // attribute fields hold only what that info carries; unlike the found path, no
                // deviceid check is made.
                DeviceInfo2 device=createDeviceInfo(nsdServiceInfo);
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDeviceLost(device);
                        }
                    });

                }
            }

            @Override
            public void onStopDiscoveryFailed(String s, int i) {

            }
            @Override
            public void onStartDiscoveryFailed(String s, int i) {

            }

            @Override
            public void onDiscoveryStopped(String s) {
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDiscoveryStopped();
                        }
                    });
                }
            }
        };
        // Registers the fresh listener for the cast service type; events are posted to the UI
        // thread before the callback sees them.
        nsdManager.discoverServices("_db_cast_screen._tcp", NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }

    /**
     * Hands the next queued service to the shared resolve listener, or releases the resolving flag
     * when nothing is waiting.
     */
    private void resolveNext() {
        NsdServiceInfo next = pendingServices.poll();
        if (next != null) {
            nsdManager.resolveService(next, resolveListener);
        } else {
            resolving.set(false);
        }
    }

    /**
     * Copies host, port, name and type, then reads TXT attributes: deviceid becomes the MAC
     * address, the size comes from maxR or else maxResolution, H.265 support comes from h265 or
     * else h265Support, and au, cV, mV and model follow.
     */
    private DeviceInfo2 createDeviceInfo(NsdServiceInfo serviceInfo) {
        DeviceInfo2 deviceInfo=new DeviceInfo2();
        InetAddress inetAddress = serviceInfo.getHost();
        deviceInfo.setHost(inetAddress);
        deviceInfo.setPort(serviceInfo.getPort());
        deviceInfo.setName(serviceInfo.getServiceName());
        deviceInfo.setServiceType(
                serviceInfo.getServiceType());
        // getHost may be null, and the IP then stays unset.
        if (inetAddress!=null){
            deviceInfo.setIp(inetAddress.getHostAddress());
        }
        Map<String, byte[]> attrs = serviceInfo.getAttributes();
        deviceInfo.setMacAddress(ByteMapReader.getString(attrs, "deviceid", null));
        // The value is WIDTH-HEIGHT, so "1920-1080" gives width 1920 and height 1080; any other
        // number of parts leaves the size unset, and each part is parsed with 0 as its fallback.
        byte[]bytes = attrs.get("maxR");
        if (bytes != null) {
            String maxRStr = new String(bytes);
            XLog.debug(TAG, "createDeviceInfo: new maxResolutionsStr :" +maxRStr);
            String[] wh=maxRStr.split("-");
            if (wh.length==2){
                int width=IntParser.parse(wh[0], 0);
                deviceInfo.setMaxHeight(IntParser.parse(wh[1], 0));
                deviceInfo.setMaxWidth(width);
            }
        }else {
            // Read only when maxR is absent, with the same WIDTH-HEIGHT format.
            byte[] bytes_res = attrs.get("maxResolution");
            if (bytes_res != null) {
                String maxResolutionsStr = new String(bytes_res);
                String[] wh = maxResolutionsStr.split("-");
                if (wh.length == 2) {
                    int width = IntParser.parse(wh[0], 0);
                    deviceInfo.setMaxHeight(IntParser.parse(wh[1], 0));
                    deviceInfo.setMaxWidth(width);
                }
            }
        }

        // The size is capped at the local H.265 encoder's maximum even when support ends up false;
        // e.g. a 3840-2160 receiver with a 1920x1088 encoder cap becomes 1920x1088. Support needs
        // a local HEVC encoder, a value of 1, and both capped sizes above 0, so a device with no
        // size attribute never gets it.
        bytes = attrs.get("h265");
        if (bytes != null) {
            String h265SupportStr = new String(bytes);
            XLog.debug(TAG, "createDeviceInfo: new h265SupportStr:"+h265SupportStr);
            int h265Support=IntParser.parse(h265SupportStr, 0);
            boolean isH265Support=CodecUtil.hasHevcEncoder();
            int[] h265MaxSize = CodecUtil.getH265EncoderMaxSize();
            int width=Math.min(h265MaxSize[0], deviceInfo.getMaxWidth());
            int height=Math.min(h265MaxSize[1], deviceInfo.getMaxHeight());
            deviceInfo.setMaxHeight(height);
            deviceInfo.setMaxWidth(width);
            deviceInfo.setH265Support(isH265Support&&h265Support==1
            &&deviceInfo.getMaxHeight()>0&&deviceInfo.getMaxWidth()>0);
        }else {
            // The same logic under the h265Support key, used only when h265 is absent.
            bytes = attrs.get("h265Support");
            if (bytes != null) {
                String h265SupportStr = new String(bytes);
                XLog.debug(TAG, "createDeviceInfo:h265SupportStr:"+h265SupportStr);
                int h265Support=IntParser.parse(h265SupportStr, 0);
                boolean isH265Support=CodecUtil.hasHevcEncoder();
                int[] h265MaxSize = CodecUtil.getH265EncoderMaxSize();
                int width=Math.min(h265MaxSize[0], deviceInfo.getMaxWidth());
                int height=Math.min(h265MaxSize[1], deviceInfo.getMaxHeight());
                deviceInfo.setMaxHeight(height);
                deviceInfo.setMaxWidth(width);
                deviceInfo.setH265Support(isH265Support&&h265Support==1
                        &&deviceInfo.getMaxHeight()>0&&deviceInfo.getMaxWidth()>0);
            }
        }
        // Voice support is on only when au equals 1; a missing key reads as 0.
        int au=ByteMapReader.getInt(attrs, "au", 0);
        deviceInfo.setVoiceSupport(au==1);

        // The current (cV) and minimum supported (mV) versions default to 0 when absent.
        int cV=ByteMapReader.getInt(attrs, "cV", 0);
        deviceInfo.setCurrentVersion(cV);
        int mV=ByteMapReader.getInt(attrs, "mV", 0);
        deviceInfo.setMinSupportVersion(mV);
        String model=ByteMapReader.getString(attrs, "model", "");
        deviceInfo.setModel(model);
        return deviceInfo;
    }

    /**
     * Stops the active discovery but keeps the listener reference, so a later startDiscovery tries
     * to stop it again and ignores the exception; the pending queue and the resolving flag are not
     * touched.
     */
    public void stopDiscovery() {
        if(discoveryListener!=null){
            try {
                nsdManager.stopServiceDiscovery(discoveryListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
