/*
 * Dagger module that provides the user-scoped PrefsHelper named PREFS_USER. The preference file
 * name is built from the current user code, so different user codes get different files.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.prefs;

import android.content.Context;
import android.os.Build;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.scope.Provider_Scope_User;
import com.dalsaria.remotecontroller.provider.dal.prefs.PrefsHelper;

import dagger.Provides;

import javax.inject.Named;

/**
 * @desc :保存用户信息
 */
@dagger.Module
public class ProviderUserPrefsModule {

    @Provider_Scope_User
    @Named("PREFS_USER")
    @Provides
    public PrefsHelper providerUserPrefsHelper() {
        // -1L is the fallback when global prefs hold no PREFS_GLOBAL_USER_ID, and it is passed
        // unchanged to getCurrentUserCode.
        long userId = ProviderApplication.getInstance().providerApplicationComponent.providerGlobalPrefsHelper()
                .getLong("PREFS_GLOBAL_USER_ID", -1L);
        // The code is appended as a suffix: a user code of 42, for example, gives the file
        // dalsaria_market_user_prefs_42.
        PrefsHelper prefsHelper = new PrefsHelper("dalsaria_market_user_prefs_" + ProviderApplication.getInstance().getCurrentUserCode(userId), getModeCompat());
        return prefsHelper;
    }

    private static int getModeCompat() {
        // MODE_MULTI_PROCESS is used from API level 11 (Honeycomb) onward, and older devices get
        // MODE_PRIVATE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
    }
}
