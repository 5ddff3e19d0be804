/*
 * Assigns a given presenter directly to the activity's package-private presenter field; it keeps
 * no state of its own.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.album;

public final class SameAlbumActivityMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SameAlbumActivity> {

    public static void injectPresenter(SameAlbumActivity instance, SameAlbumPresenter presenter) {
        instance.presenter = presenter;
    }
}
