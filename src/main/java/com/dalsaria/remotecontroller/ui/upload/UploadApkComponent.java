package com.dalsaria.remotecontroller.ui.upload;

/**
 * Adds no members of its own.
 */
public interface UploadApkComponent extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
