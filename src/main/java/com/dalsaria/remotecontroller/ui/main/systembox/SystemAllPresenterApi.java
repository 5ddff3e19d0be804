/*
 * Marker presenter interface that adds no methods to the base Presenter.
 */
package com.dalsaria.remotecontroller.ui.main.systembox;

public interface SystemAllPresenterApi extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
