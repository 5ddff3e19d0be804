package com.dalsaria.remotecontroller.ui.smartscreen.actor;

/**
 * Marker contract for SameActorPresenter, adding nothing to Presenter.
 */
public interface SameActorPresenterApi extends com.allalor.mvparchitecture.library.presenter.Presenter {

}
