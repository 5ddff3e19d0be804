/*
 * Supplies DeviceListFragment with its presenter by writing provider.get() into the fragment's
 * package-visible devicePresenter field. Each injection calls get() again, so whether fragments
 * share one presenter depends on the provider.
 */
package com.dalsaria.remotecontroller.ui.main.device;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceListFragment_MembersInjector implements MembersInjector<DeviceListFragment> {
    private final Provider<DeviceFragmentPresenter> devicePresenterProvider;

    public DeviceListFragment_MembersInjector(
            Provider<DeviceFragmentPresenter> devicePresenterProvider) {
        assert devicePresenterProvider != null;
        this.devicePresenterProvider = devicePresenterProvider;
    }

    public static MembersInjector<DeviceListFragment> create(
            Provider<DeviceFragmentPresenter> devicePresenterProvider) {
        return new DeviceListFragment_MembersInjector(devicePresenterProvider);
    }

    @Override
    public final void injectMembers(DeviceListFragment instance) {
        // A null fragment fails here with a clear message instead of failing on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.devicePresenter = devicePresenterProvider.get();
    }

    /**
     * Static form of the same write with no null check, so a null instance fails with a plain
     * NullPointerException on the assignment.
     */
    public static void injectDevicePresenter(
            DeviceListFragment instance, Provider<DeviceFragmentPresenter> devicePresenterProvider) {
        instance.devicePresenter = devicePresenterProvider.get();
    }
}
