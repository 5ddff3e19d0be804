/*
 * Assigns the package-private boxApi field after construction; the factory calls this before it
 * returns the presenter.
 */
package com.dalsaria.remotecontroller.ui.main.app;

import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;

import dagger.MembersInjector;

public final class AppAllPresenterImpl_MembersInjector {
    public static void injectBoxApi(AppAllPresenterImpl instance, BoxApi boxApi) {
        instance.boxApi = boxApi;
    }
}
