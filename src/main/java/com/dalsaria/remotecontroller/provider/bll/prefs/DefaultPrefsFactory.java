/*
 * Supplies the PrefsStore named default_sp for dependency injection, via
 * PrefsProvider.createDefaultPrefs.
 */
package com.dalsaria.remotecontroller.provider.bll.prefs;

import dagger.internal.Preconditions;

import com.dalsaria.remotecontroller.provider.dal.prefs.PrefsStore;

public final class DefaultPrefsFactory implements dagger.internal.Factory<PrefsStore> {
    private final PrefsProvider provider;

    public DefaultPrefsFactory(PrefsProvider provider) {
        this.provider = provider;
    }

    @Override
    public PrefsStore get() {
        // get keeps no instance, so each call asks the provider again, and PrefsProvider builds a
        // new PrefsStore every time.
        return provideSharedPrefs();
    }

    public PrefsStore provideSharedPrefs() {
        return provideSharedPrefsFrom(provider);
    }

    public static DefaultPrefsFactory create(PrefsProvider provider) {
        return new DefaultPrefsFactory(provider);
    }

    public static PrefsStore provideSharedPrefsFrom(PrefsProvider provider) {
        // A null from createDefaultPrefs makes checkNotNullFromProvides throw a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(provider.createDefaultPrefs());
    }
}
