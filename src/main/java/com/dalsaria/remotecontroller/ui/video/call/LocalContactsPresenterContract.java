package com.dalsaria.remotecontroller.ui.video.call;

/**
 * Common Presenter contract.
 *
 */
public interface LocalContactsPresenterContract extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
