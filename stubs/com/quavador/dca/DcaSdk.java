// Plain stand-in for the DCA SDK's entry point (com.quavador.dca; the SDK is not served by any registry),
// written from this program's callers: it keeps what initialize() is given and hands out the SDK's
// smart-home manager and HTTP clients. The smart-home cloud that the clients talk to is not rebuilt
// (stubs/server/dca/DcaCloud.java stands in for it). Like the app's own hosts, the clients send every
// request to the system property remotecontroller.host ("host:port") when it is set, https as http.
package com.quavador.dca;

import android.content.Context;

import com.quavador.dca.smartHome.SmartHomeManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class DcaSdk {
    private static Context context;
    private static String apiKey;
    private static String apiSecret;
    private static OnNeedLoginListener onNeedLoginListener;
    private static final SmartHomeManager smartHomeManager = new SmartHomeManager();
    private static final OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
        Request request = chain.request();
        String host = System.getProperty("remotecontroller.host");
        if (host == null || host.isEmpty()) {
            return chain.proceed(request);
        }
        String[] hostPort = host.split(":");
        HttpUrl url = request.url().newBuilder().scheme("http").host(hostPort[0])
                .port(hostPort.length > 1 ? Integer.parseInt(hostPort[1]) : 80).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }).build();

    public interface OnNeedLoginListener {
        void onNeedLogin();
    }

    private DcaSdk() {
    }

    public static void initialize(Context context, String apiKey, String apiSecret) {
        DcaSdk.context = context.getApplicationContext();
        DcaSdk.apiKey = apiKey;
        DcaSdk.apiSecret = apiSecret;
    }

    public static Context getContext() {
        return context;
    }

    public static String getApiSecret() {
        return apiSecret;
    }

    public static String getDynamicAppId() {
        return apiKey;
    }

    /** The embedding app's package, the channel it was published under. */
    public static String getChannel() {
        return context == null ? "" : context.getPackageName();
    }

    public static void setNeedOnLoginListener(OnNeedLoginListener listener) {
        onNeedLoginListener = listener;
    }

    public static OnNeedLoginListener getOnNeedLoginListener() {
        return onNeedLoginListener;
    }

    public static SmartHomeManager getSmartHomeManager() {
        return smartHomeManager;
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    public static OkHttpClient getAccountHttpClient() {
        return httpClient;
    }
}
