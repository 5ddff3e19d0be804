package com.dalsaria.remotecontroller.provider.dal.http.api;

import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;

/**
 * Base URL of the /ykqapi content endpoints (VOD, search, actor, film lists, short videos).
 */
public final class ApiUrl {

    public static String withBaseUrl(String url) {
        return TyHosts.withBaseUrl(url);
    }
}
