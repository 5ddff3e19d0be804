// Stand-in for RxDNSSD's dnssd (com.github.druk.dnssd, not served by any registry), written from this
// program's callers: DNS-SD service registration through android.net.nsd.NsdManager.
package com.github.druk.dnssd;

import java.util.LinkedHashMap;
import java.util.Map;

public class TXTRecord {
    final Map<String, String> entries = new LinkedHashMap<>();

    public void set(String key, String value) {
        entries.put(key, value);
    }
}
