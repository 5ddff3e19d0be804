/*
 * Provides two application-scoped PrefsHelper bindings, told apart only by their @Named
 * qualifiers. Each qualifier is backed by its own preferences file name. Injection points must use
 * the exact qualifier string or Dagger finds no binding. Both helpers open their files with the
 * mode chosen by getModeCompat.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.prefs;

import android.content.Context;
import android.os.Build;

import com.dalsaria.remotecontroller.provider.bll.inject.scope.Provider_Scope_Application;
import com.dalsaria.remotecontroller.provider.dal.prefs.PrefsHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class ProviderApplicationPrefsModule {

    @Provides
    @Provider_Scope_Application
    @Named("PREFS_GLOBAL")
    public PrefsHelper providerGlobalPrefsHelper() {
        return new PrefsHelper("dalsaria_market_global_prefs", getModeCompat());
    }

    @Provides
    @Provider_Scope_Application
    @Named("default_sp")
    public PrefsHelper providerDefaultPrefsHelper() {
        return new PrefsHelper("default_sp", getModeCompat());
    }

    private static int getModeCompat() {
        // From API 11 (Honeycomb) on, MODE_MULTI_PROCESS makes the file be rechecked for changes
        // made by other processes. On older versions it falls back to MODE_PRIVATE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
    }

}
