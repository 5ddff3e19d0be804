/*
 * Fills a BrandListActivity's brandPresenter field from a provider, so the activity gets its
 * presenter after it has been constructed. The provider is stored once and asked for a value on
 * each injectMembers call. injectDevicePresenter makes the same assignment as a static call,
 * without the null check on the instance.
 */
package com.dalsaria.remotecontroller.ui.brandlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandListActivity_MembersInjector implements MembersInjector<BrandListActivity> {
    private final Provider<BrandPresenter> devicePresenterProvider;

    public BrandListActivity_MembersInjector(Provider<BrandPresenter> devicePresenterProvider) {
        // This assert only runs when assertions are enabled; otherwise a null provider is stored
        // and shows up as a NullPointerException on the first injectMembers call.
        assert devicePresenterProvider != null;
        this.devicePresenterProvider = devicePresenterProvider;
    }

    public static MembersInjector<BrandListActivity> create(Provider<BrandPresenter> devicePresenterProvider) {
        return new BrandListActivity_MembersInjector(devicePresenterProvider);
    }

    @Override
    public void injectMembers(BrandListActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.brandPresenter = this.devicePresenterProvider.get();
        }
    }

    public static void injectDevicePresenter(BrandListActivity instance, Provider<BrandPresenter> devicePresenterProvider) {
        instance.brandPresenter = devicePresenterProvider.get();
    }
}
