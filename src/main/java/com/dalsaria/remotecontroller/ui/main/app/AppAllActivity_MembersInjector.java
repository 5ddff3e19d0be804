/*
 * Sets the activity's package-private presenter field directly, which is why that field cannot be
 * private.
 */
package com.dalsaria.remotecontroller.ui.main.app;

import dagger.MembersInjector;

public final class AppAllActivity_MembersInjector {
    public static void injectPresenter(AppAllActivity instance, AppAllPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
