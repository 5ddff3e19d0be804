/*
 * Presenter type marker for the remote home screenshot screen.
 */
package com.dalsaria.remotecontroller.ui.remote;

public interface RemoteHomePresenter extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
