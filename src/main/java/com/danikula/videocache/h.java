/*
 * Shares one e instance among all concurrent client requests for a single URL. a(request, socket)
 * creates that instance lazily under the lock and counts active clients in a. When the last client
 * finishes, it releases the instance via c.a() and nulls it, so the next request builds a fresh
 * one. Listeners in d receive progress on the main thread through a_2. a() forces shutdown and
 * resets the count.
 */
package com.danikula.videocache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class h {

    private final String b;
    private final b_2 e;
    private final c_2 f;
    private final AtomicInteger a = new AtomicInteger(0);
    private final List<b_2> d = new CopyOnWriteArrayList<>();
    private volatile e c;

    public h(String url, c_2 config) {
        this.b = l.a(url);
        this.f = l.a(config);
        this.e = new a_2(url, d);
    }

    public void a(d request, Socket socket) throws ProxyCacheException, IOException {
        // Creating the instance and counting the client share the lock used by d(), so a release
        // cannot slip in between the two steps.
        synchronized (this) {
            c();
            a.incrementAndGet();
        }
        try {
            // Serving runs outside the lock so that clients proceed concurrently, and finally
            // guarantees the count drops even when serving throws.
            c.a(request, socket);
        } finally {
            d();
        }
    }

    private synchronized void c() throws ProxyCacheException {
        c = c == null ? e() : c;
    }

    private synchronized void d() {
        int clients = a.decrementAndGet();
        // Example: with two clients the count goes 2 to 1 and the instance is kept, then 1 to 0
        // and it is released.
        if (clients <= 0) {
            c.a();
            c = null;
        }
    }

    public void a(b_2 listener) {
        d.add(listener);
    }

    public void b(b_2 listener) {
        d.remove(listener);
    }

    public void a() {
        d.clear();
        if (c != null) {
            // Detaches the progress listener before releasing, so no further events reach the
            // cleared listener list.
            c.a((b_2) null);
            c.a();
            c = null;
        }
        a.set(0);
    }

    public int b() {
        return a.get();
    }

    private e e() throws ProxyCacheException {
        i source = new i(b, f.d, f.e, f.f, f.g);
        // The cache file comes from the config's name mapping for this URL.
        com.danikula.videocache.a.b_2 cache = new com.danikula.videocache.a.b_2(f.a(b), f.c);
        e httpProxyCache = new e(source, cache);
        // Wires in the main-thread forwarder so progress reaches the registered listeners.
        httpProxyCache.a(e);
        return httpProxyCache;
    }

    // Forwards cache progress to the registered listeners on the main thread
    private static final class a_2 extends Handler implements b_2 {

        private final String a;
        private final List<b_2> b;

        public a_2(String url, List<b_2> listeners) {
            super(Looper.getMainLooper());
            this.a = url;
            this.b = listeners;
        }

        @Override
        public void a(File cacheFile, String url, int percentsAvailable) {
            // arg1 carries the percentage and obj carries the file. The url argument is ignored,
            // and handleMessage uses this handler's own url instead.
            Message message = obtainMessage();
            message.arg1 = percentsAvailable;
            message.obj = cacheFile;
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            // Iterates the outer CopyOnWriteArrayList as a snapshot, so listeners added or removed
            // during dispatch do not disturb the loop.
            for (b_2 cacheListener : b) {
                cacheListener.a((File) msg.obj, a, msg.arg1);
            }
        }

    }

}
