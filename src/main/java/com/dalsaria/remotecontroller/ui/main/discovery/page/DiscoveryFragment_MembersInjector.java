package com.dalsaria.remotecontroller.ui.main.discovery.page;

/**
 * Writes the presenter field directly, so that field must stay package-visible.
 */
public final class DiscoveryFragment_MembersInjector implements b.a_2<DiscoveryFragment> {

    public static void injectPresenter(DiscoveryFragment instance, DiscoveryPresenter presenter) {
        instance.presenter = presenter;
    }
}
