/*
 * Marker contract for the watch-record presenter that adds nothing to the base Presenter.
 */
package com.dalsaria.remotecontroller.ui.main.watchrecord;

public interface WatchRecordPresenter extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
