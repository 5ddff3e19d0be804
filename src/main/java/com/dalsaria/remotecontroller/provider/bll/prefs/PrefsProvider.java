/*
 * Creates the two named PrefsStore instances, global and default, with a file mode picked from the
 * running SDK level.
 */
package com.dalsaria.remotecontroller.provider.bll.prefs;

import android.content.Context;
import android.os.Build;

import com.dalsaria.remotecontroller.provider.dal.prefs.PrefsStore;

public class PrefsProvider {
    public PrefsStore createGlobalPrefs() {
        // Both stores share getPrefsMode, so changing it affects both, and a new PrefsStore object
        // is made on every call.
        return new PrefsStore("dalsaria_market_global_prefs", getPrefsMode());
    }

    public PrefsStore createDefaultPrefs() {
        return new PrefsStore("default_sp", getPrefsMode());
    }

    // Multi-process mode from API 11 on, private mode before
    private static int getPrefsMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
    }
}
