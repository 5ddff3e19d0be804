/*
 * Presenter contract for the detail screen, adding no methods to Presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

public interface SameControllerMovieDetailPresenter extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
