// Stand-in for RxDNSSD's dnssd (com.github.druk.dnssd, not served by any registry), written from this
// program's callers: DNS-SD service registration through android.net.nsd.NsdManager.
package com.github.druk.dnssd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.util.Map;

public class DNSSDBindable {
    private final NsdManager nsdManager;

    public DNSSDBindable(Context context) {
        nsdManager = (NsdManager) context.getApplicationContext().getSystemService(Context.NSD_SERVICE);
    }

    /** flags and ifIndex 0: every interface; an empty host: this device. */
    public DNSSDRegistration register(int flags, int ifIndex, String serviceName, String regType, String domain,
                                      String host, int port, TXTRecord txtRecord, RegisterListener listener) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(serviceName);
        info.setServiceType(regType);
        info.setPort(port);
        if (txtRecord != null) {
            for (Map.Entry<String, String> entry : txtRecord.entries.entrySet()) {
                info.setAttribute(entry.getKey(), entry.getValue());
            }
        }
        Registration registration = new Registration(listener, regType, domain);
        nsdManager.registerService(info, NsdManager.PROTOCOL_DNS_SD, registration);
        return registration;
    }

    private class Registration implements DNSSDRegistration, NsdManager.RegistrationListener {
        private final RegisterListener listener;
        private final String regType;
        private final String domain;
        private boolean stopped;

        Registration(RegisterListener listener, String regType, String domain) {
            this.listener = listener;
            this.regType = regType;
            this.domain = domain;
        }

        @Override
        public synchronized void stop() {
            if (!stopped) {
                stopped = true;
                nsdManager.unregisterService(this);
            }
        }

        @Override
        public void onServiceRegistered(NsdServiceInfo serviceInfo) {
            listener.serviceRegistered(this, 0, serviceInfo.getServiceName(), regType, domain);
        }

        @Override
        public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
            listener.operationFailed(this, errorCode);
        }

        @Override
        public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
        }

        @Override
        public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        }
    }
}
