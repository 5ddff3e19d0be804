// Plain stand-in for a vendor push channel of Umeng (org.android.agoo; vendor push services, not
// rebuilt): written from this program's callers; it registers nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
