/*
 * A marker interface that gives the app-list presenter the base Presenter type without adding any
 * methods.
 */
package com.dalsaria.remotecontroller.ui.main.app;

public interface AppAllPresenter extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
