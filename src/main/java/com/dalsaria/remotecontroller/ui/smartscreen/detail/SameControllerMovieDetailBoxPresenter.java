/*
 * Presenter contract for the episode panel, adding no methods to Presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

public interface SameControllerMovieDetailBoxPresenter extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
