/*
 * Injects the presenter's service by writing the field directly; injectMembers does nothing, so
 * only the static injectService sets it.
 */
package com.dalsaria.remotecontroller.ui.main.collection;

import com.dalsaria.remotecontroller.provider.bll.api.UserCollectionApi;

import dagger.MembersInjector;

public final class UserCollectionPresenter_MembersInjector implements MembersInjector<UserCollectionPresenter> {

    @Override
    public void injectMembers(UserCollectionPresenter instance) {

    }

    public static void injectService(UserCollectionPresenter instance, UserCollectionApi service) {
        instance.service = service;
    }
}
