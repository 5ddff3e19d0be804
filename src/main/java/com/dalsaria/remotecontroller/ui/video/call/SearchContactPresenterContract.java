package com.dalsaria.remotecontroller.ui.video.call;

import com.allalor.mvparchitecture.library.presenter.Presenter;

/**
 * Contract for SearchContactPresenter; it adds nothing to Presenter.
 */
public interface SearchContactPresenterContract extends Presenter {
}
