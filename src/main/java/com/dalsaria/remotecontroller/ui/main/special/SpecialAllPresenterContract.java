/*
 * Marker interface that ties SpecialAllPresenter to the framework Presenter type; it declares
 * nothing.
 */
package com.dalsaria.remotecontroller.ui.main.special;

public interface SpecialAllPresenterContract extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
