package com.dalsaria.remotecontroller.ui.video.call;

/**
 * Common Presenter contract.
 *
 */
public interface ContactsPresenterContract extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
