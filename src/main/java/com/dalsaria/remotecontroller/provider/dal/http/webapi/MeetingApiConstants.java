package com.dalsaria.remotecontroller.provider.dal.http.webapi;

import com.dalsaria.remotecontroller.provider.dal.http.host.MeetHosts;

/**
 * Older layer's name for the meeting host.
 */
public final class MeetingApiConstants {

    public static String getHost() {
        return MeetHosts.getBaseUrl();
    }

    public static String formatHttpWebApi(String path) {
        return MeetHosts.withBaseUrl(path);
    }
}
