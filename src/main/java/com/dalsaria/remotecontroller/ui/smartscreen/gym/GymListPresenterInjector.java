/*
 * Assigns dataManager on a GymListPresenter through package access; injectMembers is empty, so
 * only injectDataManager sets the field.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import dagger.MembersInjector;

public final class GymListPresenterInjector implements MembersInjector<GymListPresenter> {
    @Override
    public void injectMembers(GymListPresenter instance) {}

    public static void injectDataManager(GymListPresenter instance, RemoteUrlApi dataManager) {
        instance.dataManager = dataManager;
    }
}
