// Plain stand-in for a vendor push channel of Umeng (org.android.agoo; vendor push services, not
// rebuilt): written from this program's callers; it registers nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
