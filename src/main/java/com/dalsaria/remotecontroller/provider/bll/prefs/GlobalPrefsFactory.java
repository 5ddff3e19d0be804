/*
 * Supplies the PrefsStore named dalsaria_market_global_prefs for dependency injection, via
 * PrefsProvider.createGlobalPrefs.
 */
package com.dalsaria.remotecontroller.provider.bll.prefs;

import dagger.internal.Preconditions;

import com.dalsaria.remotecontroller.provider.dal.prefs.PrefsStore;

public final class GlobalPrefsFactory implements dagger.internal.Factory<PrefsStore> {
    private final PrefsProvider provider;

    public GlobalPrefsFactory(PrefsProvider provider) {
        this.provider = provider;
    }

    @Override
    public PrefsStore get() {
        // get keeps no instance, so each call asks the provider again, and PrefsProvider builds a
        // new PrefsStore every time.
        return provideGlobalPrefs();
    }

    public PrefsStore provideGlobalPrefs() {
        return provideGlobalPrefsFrom(provider);
    }

    public static GlobalPrefsFactory create(PrefsProvider provider) {
        return new GlobalPrefsFactory(provider);
    }

    public static PrefsStore provideGlobalPrefsFrom(PrefsProvider provider) {
        // A null from createGlobalPrefs makes checkNotNullFromProvides throw a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(provider.createGlobalPrefs());
    }
}
