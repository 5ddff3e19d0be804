/*
 * Assigns an already-built presenter straight to the fragment's package-private presenter field.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.page;

public final class DiscoveryFragment_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<DiscoveryFragment> {

    public static void injectPresenter(DiscoveryFragment instance, DiscoveryPresenter presenter) {
        instance.presenter = presenter;
    }
}
