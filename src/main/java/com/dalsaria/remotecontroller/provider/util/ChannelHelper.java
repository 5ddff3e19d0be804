/*
 * Resolves the distribution channel once through WalleChannelReader and caches it in a static
 * field.
 */
package com.dalsaria.remotecontroller.provider.util;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.meituan.android.walle.WalleChannelReader;

public final class ChannelHelper {

    private static String channel;

    public static String getChannel() {
        if (channel != null) {
            return channel;
        }
        channel = WalleChannelReader.getChannel(AppContext.getInstance().getApplication());
        // A missing channel falls back to "znds", so later calls return the cached fallback.
        if (channel == null) {
            channel = "znds";
        }
        return channel;
    }

}
