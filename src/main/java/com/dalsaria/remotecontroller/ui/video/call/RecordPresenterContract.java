package com.dalsaria.remotecontroller.ui.video.call;

/**
 * What the call-log screen asks of its presenter (RecordPresenter).
 */
public interface RecordPresenterContract extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
