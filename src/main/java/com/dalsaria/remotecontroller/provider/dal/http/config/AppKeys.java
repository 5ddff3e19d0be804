package com.dalsaria.remotecontroller.provider.dal.http.config;

/**
 * App key and secret of the call signalling service; the real values are not in this tree.
 */
public final class AppKeys {

    public static String getBlankHost() {
        return "YOUR_APP_KEY";
    }

    public static String getBlankBaseUrl() {
        return "YOUR_APP_SECRET";
    }
}
