// Stand-in for RxDNSSD's dnssd (com.github.druk.dnssd, not served by any registry), written from this
// program's callers: DNS-SD service registration through android.net.nsd.NsdManager.
package com.github.druk.dnssd;

public interface DNSSDRegistration extends DNSSDService {
}
