/*
 * Assigns dataManager on a SameGymMenuPresenter through package access; injectMembers is empty, so
 * only injectDataManager sets the field.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import dagger.MembersInjector;

public final class SameGymMenuPresenterInjector implements MembersInjector<SameGymMenuPresenter> {
    @Override
    public void injectMembers(SameGymMenuPresenter instance) {}

    public static void injectDataManager(SameGymMenuPresenter instance, RemoteUrlApi dataManager) {
        instance.dataManager = dataManager;
    }
}
