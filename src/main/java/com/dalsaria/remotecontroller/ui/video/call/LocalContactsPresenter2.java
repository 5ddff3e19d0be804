/*
 * Marker interface that adds no methods to the library Presenter type.
 */
package com.dalsaria.remotecontroller.ui.video.call;

public interface LocalContactsPresenter2 extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
