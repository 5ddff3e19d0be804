// Plain stand-in for Walle (com.meituan.android.walle; the channel a store writes into the APK, not
// rebuilt), written from this program's callers: this build carries no channel, so it is null and the
// program uses its default channel.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
