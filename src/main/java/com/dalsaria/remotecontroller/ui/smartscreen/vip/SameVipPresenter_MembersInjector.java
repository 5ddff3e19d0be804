/*
 * Sets SameVipPresenter's package-private repository field; the factory calls this after creating
 * each presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.vip;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import com.allalor.mvp.core.injector.MembersInjector;

public final class SameVipPresenter_MembersInjector implements MembersInjector<SameVipPresenter> {
    public static void injectRepository(SameVipPresenter instance, RemoteUrlApi repository) {
        instance.repository = repository;
    }

}
