/*
 * Marker contract with no members beyond the base Presenter interface.
 */
package com.dalsaria.remotecontroller.ui.video.manage;

public interface ManagePresenterContract extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
