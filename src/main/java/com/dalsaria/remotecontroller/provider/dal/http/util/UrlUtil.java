package com.dalsaria.remotecontroller.provider.dal.http.util;

import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;

/**
 * Full address of an H5 page on the content host.
 */
public final class UrlUtil {

    public static String getUrl(String path) {
        return TyHosts.withBaseUrl(path);
    }
}
