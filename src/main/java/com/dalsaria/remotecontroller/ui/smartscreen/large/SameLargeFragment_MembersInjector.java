/*
 * Writes the injected SameLargeFragmentPresenterImpl directly into the fragment's package-private
 * presenter field.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

public final class SameLargeFragment_MembersInjector
        implements com.allalor.mvp.core.injector.MembersInjector<SameLargeFragment> {
    public static void injectPresenter(SameLargeFragment instance, SameLargeFragmentPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
