/*
 * Marker contract for the album presenter; adds nothing beyond the base Presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.album;

public interface SameAlbumPresenterContract extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
