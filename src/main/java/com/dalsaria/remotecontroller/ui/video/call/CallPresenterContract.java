/*
 * Marker presenter type for the call screen, declaring nothing beyond Presenter.
 */
package com.dalsaria.remotecontroller.ui.video.call;

public interface CallPresenterContract extends com.allalor.mvparchitecture.library.presenter.Presenter {

}
