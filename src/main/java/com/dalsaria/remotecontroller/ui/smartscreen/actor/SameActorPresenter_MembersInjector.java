/*
 * Writes the remote API into the presenter's package-private repository field, which loadActorList
 * then uses for its requests.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.actor;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import com.allalor.mvp.core.injector.MembersInjector;

public final class SameActorPresenter_MembersInjector implements MembersInjector<SameActorPresenter> {
    public static void injectRepository(SameActorPresenter instance, RemoteUrlApi repository) {
        instance.repository = repository;
    }
}
