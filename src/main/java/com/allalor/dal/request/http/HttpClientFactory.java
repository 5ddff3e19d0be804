/*
 * Builds two OkHttp clients when the class loads: a plain one, and one with a disk cache and a
 * network interceptor. Both take their read and write timeout from RequestConfig. Every builder
 * starts from createBaseBuilder, which applies the SSL socket factory, trust manager and hostname
 * verifier from a DefaultSslConfig and enables HTTP/1.1 and HTTP/2. RequestConfig, including its
 * context for the cache, must be ready before this class is first used. Configuration errors are
 * logged, and the builder is returned only partly set up.
 */
package com.allalor.dal.request.http;

import android.util.Log;

import com.allalor.dal.request.RequestConfig;
import com.allalor.dal.request.http.callback.CacheControlInterceptor;
import com.allalor.dal.request.ssl.DefaultSslConfig;
import com.allalor.dal.request.ssl.SslConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public final class HttpClientFactory {

    private static OkHttpClient defaultClient;
    private static OkHttpClient cachedClient;

    private HttpClientFactory() {
    }

    public static OkHttpClient getDefaultClient() {
        return defaultClient;
    }

    public static OkHttpClient getCachedClient() {
        return cachedClient;
    }


    private static final String TAG = HttpClientFactory.class.getSimpleName();

    /**
     * Static initializers run in textual order, so this is set before the static block below.
     * Moving that block above this line would leave converter null, and createBaseBuilder would
     * then log an exception and skip the SSL, protocol and hostname settings.
     */
    private static SslConfig converter = new DefaultSslConfig();

    static {
        defaultClient = createDefaultClient();
        cachedClient = createCachedClient();
    }

    private static OkHttpClient createDefaultClient() {
        return createClientBuilder(RequestConfig.getInstance().getTimeoutSeconds(), false)
                .build();
    }

    /**
     * mediaType
     */
    public static MediaType jsonMediaType;

    /**
     * Parses on first use and stores the result in the public field; if that field is set back to
     * null, the next call parses again.
     */
    public static MediaType getJsonMediaType() {
        if (jsonMediaType == null) {
            jsonMediaType = MediaType.parse("application/json; charset=utf-8");
        }
        return jsonMediaType;
    }

    private static OkHttpClient createCachedClient() {
        return createClientBuilder(RequestConfig.getInstance().getTimeoutSeconds(), true)
                .build();
    }

    public static OkHttpClient.Builder createBaseBuilder() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        try {
            // SSL 证书验证
            clientBuilder.sslSocketFactory(converter.getSslSocketFactory(), converter.getTrustManager());
            // HTTP2
            List<Protocol> protocols = new ArrayList<>();
            // OkHttp rejects a protocol list without HTTP/1.1, so it stays listed alongside
            // HTTP/2.
            protocols.add(Protocol.HTTP_1_1);
            protocols.add(Protocol.HTTP_2);
            clientBuilder.protocols(protocols);
            clientBuilder.hostnameVerifier(converter.getHostnameVerifier());
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        return clientBuilder;
    }

    public static OkHttpClient.Builder createClientBuilder(long readWriteTimeOut, boolean isCache) {
        OkHttpClient.Builder clientBuilder = createBaseBuilder();
        try {
            // 超时时间
            clientBuilder.connectTimeout(5, TimeUnit.SECONDS);
            clientBuilder.readTimeout(readWriteTimeOut, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(readWriteTimeOut, TimeUnit.SECONDS);
            if (isCache) {
                // OkHttp takes the cache size in bytes. If the context is null this line throws,
                // and the exception is logged; the timeouts stay set, but the client gets no cache
                // and no interceptor.
                clientBuilder.cache(new Cache(new File(RequestConfig.getInstance().getContext().getCacheDir(), "OkHttpCache"), RequestConfig.getInstance().getCacheSize()));
                clientBuilder.addNetworkInterceptor(new CacheControlInterceptor());
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

        return clientBuilder;
    }

}
