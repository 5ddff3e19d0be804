package com.dalsaria.remotecontroller.ui.video.call;

import com.allalor.mvparchitecture.library.presenter.Presenter;

/**
 * Contract for SearchLocalContactPresenter; it adds nothing to Presenter.
 */
public interface SearchLocalContactPresenterContract extends Presenter {
}
