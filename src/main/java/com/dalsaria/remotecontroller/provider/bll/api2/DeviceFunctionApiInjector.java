package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class DeviceFunctionApiInjector implements b.a_2<DeviceFunctionApi> {
    public static void injectHttpClient(DeviceFunctionApi instance, HttpRequestFactory httpClient) {
        // Writes the package-private field directly, so this class must stay in
        // DeviceFunctionApi's package.
        instance.http = httpClient;
    }
}
