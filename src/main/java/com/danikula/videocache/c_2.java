/*
 * Holds seven final values, each set once by the constructor, that h reads when it builds per-URL
 * cache objects. Field a is the cache root directory. a(url) places the name produced by b.a(url)
 * inside that directory, and h calls it to get the cache file for its URL.
 */
package com.danikula.videocache;

import com.danikula.videocache.a.c;

import java.io.File;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

class c_2 {

    public final com.danikula.videocache.a.a_2 c;
    public final com.danikula.videocache.c.c d;
    public final com.danikula.videocache.b.b_2 e;
    public final HostnameVerifier f;
    public final TrustManager[] g;
    public final File a;
    public final c b;

    c_2(File cacheRoot, c fileNameGenerator,
                                com.danikula.videocache.a.a_2 sourceInfoStorage, com.danikula.videocache.c.c headerInjector,
                                com.danikula.videocache.b.b_2 diskUsage, HostnameVerifier hostnameVerifier, TrustManager[] trustManagers) {
        this.a = cacheRoot;
        this.b = fileNameGenerator;
        this.c = sourceInfoStorage;
        this.d = headerInjector;
        this.e = diskUsage;
        this.f = hostnameVerifier;
        this.g = trustManagers;
    }

    /**
     * Example: if b.a(url) returns "x.mp4", the result is new File(a, "x.mp4").
     */
    File a(String url) {
        String name = b.a(url);
        return new File(a, name);
    }
}
