/*
 * Writes a presenter into the fragment's package-private field; this has to happen before onCreate
 * calls presenter.bind.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.shortvideo;

public final class ShortVideoFragmentMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<ShortVideoFragment> {

    public static void injectPresenter(ShortVideoFragment instance, ShortVideoPresenter presenter) {
        instance.presenter = presenter;
    }
}
