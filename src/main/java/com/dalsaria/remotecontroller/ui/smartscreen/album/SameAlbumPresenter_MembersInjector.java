/*
 * Sets the presenter's package-private albumRepository field; the factory calls it right after
 * constructing each presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.album;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class SameAlbumPresenter_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SameAlbumPresenter> {

    public static void injectRepository(SameAlbumPresenter instance, RemoteUrlApi repository) {
        instance.albumRepository = repository;
    }
}
