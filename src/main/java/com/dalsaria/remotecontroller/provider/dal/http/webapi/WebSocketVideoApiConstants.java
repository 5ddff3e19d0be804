package com.dalsaria.remotecontroller.provider.dal.http.webapi;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;

/**
 * Host of the video-call signalling service.
 */
public final class WebSocketVideoApiConstants {

    public static String getHost() {
        return AppContext.withHostOverride("video.service.example");
    }
}
